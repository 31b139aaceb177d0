/*
 * Reads the driver setup values from the private preferences file configuracao_taxista_setup.
 * Build it only through carregar, since that is what sets prefs.
 */
package br.com.drarorix.taxi.drivermachine.obj.shared;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfiguracaoTaxistaSetupObj {

    private SharedPreferences prefs;

    public static ConfiguracaoTaxistaSetupObj carregar(Context context) {
        ConfiguracaoTaxistaSetupObj obj = new ConfiguracaoTaxistaSetupObj();
        obj.prefs = context.getSharedPreferences("configuracao_taxista_setup", Context.MODE_PRIVATE);
        return obj;
    }

    /**
     * Returns null rather than 0 when tempo_espera was never stored.
     */
    public Integer getTempo_espera() {
        return prefs.contains("tempo_espera") ? prefs.getInt("tempo_espera", 0) : null;
    }
}
