/*
 * Holds four language names by index and, per message, a list of translations in that same order,
 * so an index from getNumLangue selects the matching text through getMessage(numListe, index).
 */
package services;

import java.util.ArrayList;
import java.util.LinkedList;

public class GestionLangues {

	private ArrayList dico;

	private LinkedList liste;
	
	public GestionLangues(){
		dico = new ArrayList();
		liste = new LinkedList();
		
		dico.add(0,"anglais");
		dico.add(1,"francais");
		dico.add(2,"espagnol");
		dico.add(3,"allemand");
		
		newArrayLists();
	}
	
	public void newArrayLists(){
		ArrayList al1;
		
		al1 = new ArrayList();
		
		al1.add(0,"This is my position : ");
		al1.add(1,"Voici ma position : ");
		al1.add(2,"Aqu\u00ed es mi posici\u00f3n : ");
		al1.add(3,"Hier ist meine Position : ");
		
		liste.add(al1);
	}

	public String getMessage(int numListe,int nb){
		return (String) ((ArrayList) liste.get(numListe)).get(nb);
	}
	
	/**
	 * Returns -1 for an unknown name, which getMessage then rejects with an index error.
	 */
	public int getNumLangue(String langue){
		int res = -1;
		for(int i=0 ; i < dico.size() ; i++){
			if(dico.get(i).equals(langue)){
				res = i;
			}
		}
		
		return res;
	}
	

}
