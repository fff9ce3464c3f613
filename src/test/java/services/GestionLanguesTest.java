/*
 * Unit tests of GestionLangues. Each of the four language names maps to an index whose row-0
 * message is the share prefix, and an unknown name gives -1. Indices -1 and 4, and row 1, throw
 * IndexOutOfBoundsException.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GestionLanguesTest {

	private final GestionLangues gestionLangue = new GestionLangues();

	@Test
	public void chaqueLangueASonIndiceEtSonMessage() {
		String[] langues = {"anglais", "francais", "espagnol", "allemand"};
		String[] messages = {"This is my position : ", "Voici ma position : ",
				"Aqu\u00ed es mi posici\u00f3n : ", "Hier ist meine Position : "};
		for (int i = 0; i < langues.length; i++)
			assertEquals(messages[i], gestionLangue.getMessage(0, gestionLangue.getNumLangue(langues[i])));
		assertEquals(-1, gestionLangue.getNumLangue("italien"));
	}

	@Test
	public void unIndiceHorsDesListesLeveUneException() {
		assertThrows(IndexOutOfBoundsException.class, () -> gestionLangue.getMessage(0, -1));
		assertThrows(IndexOutOfBoundsException.class, () -> gestionLangue.getMessage(0, 4));
		// Row 1 throws even with index 0, so only row 0 is valid.
		assertThrows(IndexOutOfBoundsException.class, () -> gestionLangue.getMessage(1, 0));
	}
}
