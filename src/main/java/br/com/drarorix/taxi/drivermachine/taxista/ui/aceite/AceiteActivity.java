/*
 * Hosts the accept fragment over the whole window and turns its three callbacks into the activity
 * result. Accepting returns RESULT_OK with the estimated travel, the scheduled flag and the
 * reject-ignored flag. Rejecting returns RESULT_CANCELED with the typed reason. Closing only
 * finishes, so the caller gets Android's default canceled result with no data.
 */
package br.com.drarorix.taxi.drivermachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

// Shows the offer of its Intent and returns the driver's answer, its text under Intent.EXTRA_TEXT.
public class AceiteActivity extends FragmentActivity {

    public static final String RESULT_AGENDAMENTO = "agendamento";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras fall back to ride type 0 and false; a missing ride arrives as null.
        AceiteFragment fragment = AceiteFragment.newInstance(intent.getIntExtra(AceiteFragment.INTENT_TIPO_CORRIDA, 0),
                intent.getSerializableExtra(Intent.EXTRA_INTENT), intent.getBooleanExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, false));
        fragment.setOnAceitarCallback((deslocamentoEstimado, agendamento, rejeitarIgnoradas) -> {
            setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, deslocamentoEstimado)
                    .putExtra(RESULT_AGENDAMENTO, agendamento).putExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas));
            finish();
        });
        fragment.setOnRejeitarCallback(motivo -> {
            setResult(RESULT_CANCELED, new Intent().putExtra(Intent.EXTRA_TEXT, motivo));
            finish();
        });
        fragment.setOnFinishCallback(this::finish);
        // Replacing into android.R.id.content shows the fragment without any activity layout of
        // its own.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
