/*
 * Serializable ride offer, holding the estimated travel text and the ordered route lines, so it
 * can be passed as an Intent extra.
 */
package br.com.drarorix.taxi.drivermachine.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class CorridaObj implements Serializable {
    public final String deslocamentoEstimado;
    public final ArrayList<String> rota;

    public CorridaObj(String deslocamentoEstimado, ArrayList<String> rota) {
        this.deslocamentoEstimado = deslocamentoEstimado;
        this.rota = rota;
    }
}
