/*
 * Runs AceiteActivity under Robolectric with a ride held in its Intent, then drives the buttons
 * and reads the activity result. One test accepts both ride types, one covers reject, close and a
 * missing ride, and one covers the stored wait time. The stored wait time shows a countdown on the
 * accept button, and the activity finishes once the countdown runs out after the activity is
 * stopped.
 */
package br.com.drarorix.taxi.drivermachine.taxista.ui.aceite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.drarorix.taxi.drivermachine.R;
import br.com.drarorix.taxi.drivermachine.obj.CorridaObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AceiteActivityTest {

    /**
     * Builds the Intent the activity expects. comCorrida false puts a null ride under
     * EXTRA_INTENT.
     */
    private static AceiteActivity abrir(int tipoCorrida, boolean rejeitarIgnoradas, boolean comCorrida) {
        Intent intent = new Intent()
                .putExtra(AceiteFragment.INTENT_TIPO_CORRIDA, tipoCorrida)
                .putExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas)
                .putExtra(Intent.EXTRA_INTENT, comCorrida ? new CorridaObj("12 km", new ArrayList<>(List.of("Rua A", "Rua B"))) : null);
        // setup drives the activity to resumed, so the fragment's views exist when the test looks
        // them up.
        return Robolectric.buildActivity(AceiteActivity.class, intent).setup().get();
    }

    private static String texto(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aceitarDevolveAOfertaMostrada() {
        // Type 0 is NORMAL and type 1 is AGENDAMENTO; the reject flag is set to match, so both
        // result booleans should equal tipo == 1.
        for (int tipo = 0; tipo <= 1; tipo++) {
            AceiteActivity activity = abrir(tipo, tipo == 1, true);
            assertEquals("12 km", texto(activity.findViewById(R.id.txt_deslocamento_estimado)));
            // The second row of the route list must be the second street, which proves the rows
            // keep their order.
            assertEquals("Rua B", texto(((ViewGroup) activity.findViewById(R.id.rv_rota)).getChildAt(1)));

            activity.findViewById(R.id.btn_aceitar).performClick();
            Intent resultado = shadowOf(activity).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("12 km", resultado.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(tipo == 1, resultado.getBooleanExtra(AceiteActivity.RESULT_AGENDAMENTO, false));
            assertEquals(tipo == 1, resultado.getBooleanExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, false));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void rejeitarFecharOuFaltarAOfertaFinaliza() {
        AceiteActivity activity = abrir(0, false, true);
        ((TextView) activity.findViewById(R.id.edt_motivo)).setText("Longe");
        activity.findViewById(R.id.btn_rejeitar).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Longe", shadowOf(activity).getResultIntent().getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());

        activity = abrir(0, false, true);
        activity.findViewById(R.id.btn_fechar).performClick();
        assertTrue(activity.isFinishing());
        // With no ride in the Intent, the activity is expected to finish on its own right after
        // setup.
        assertTrue(abrir(0, false, false).isFinishing());
    }

    @Test
    public void contaOTempoDeEsperaGuardado() {
        // Opened before tempo_espera is stored, so this instance must keep the plain Aceitar
        // label.
        AceiteActivity semTempo = abrir(0, true, true);
        // Mode 0 is MODE_PRIVATE, the same file ConfiguracaoTaxistaSetupObj reads.
        semTempo.getSharedPreferences("configuracao_taxista_setup", 0).edit().putInt("tempo_espera", 1).commit();
        AceiteActivity activity = abrir(0, true, true);

        // One second after opening with tempo_espera 1, the label shows the count and the activity
        // is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Aceitar (1)", texto(activity.findViewById(R.id.btn_aceitar)));
        assertFalse(activity.isFinishing());
        // Once the activity is stopped and another second passes, the activity is expected to
        // finish.
        new android.app.Instrumentation().callActivityOnStop(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals("Aceitar", texto(semTempo.findViewById(R.id.btn_aceitar)));
    }
}
