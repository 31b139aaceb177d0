package br.com.drarorix.taxi.drivermachine.util;

public class Util {

    // True for null, blank and "null" (String.valueOf of null).
    public static boolean ehVazio(String texto) {
        return texto == null || texto.trim().isEmpty() || texto.equals("null");
    }
}
