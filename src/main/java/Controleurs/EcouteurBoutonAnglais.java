package Controleurs;

/*
 * Classe controleur du bouton anglais
 */
public class EcouteurBoutonAnglais {}
