/*
 * Shows a ride offer for the driver to accept or reject, built from the fragment arguments and a
 * data-bound AceiteViewModel. onCreateView reads the arguments and inflates the layout.
 * onActivityCreated then feeds the view model, registers this fragment for its accept, reject and
 * finish events, and may start a countdown. Accept and reject events remove this fragment and then
 * forward to the listeners the host set through the setters; finish is forwarded without removal.
 * Those setters must be called before the view is created, because the callbacks can fire as early
 * as onCreateView.
 */
package br.com.drarorix.taxi.drivermachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.drarorix.taxi.drivermachine.R;
import br.com.drarorix.taxi.drivermachine.databinding.AceiteFragmentBinding;
import br.com.drarorix.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;
import br.com.drarorix.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.drarorix.taxi.drivermachine.util.CrashUtil;
import br.com.drarorix.taxi.drivermachine.util.Util;

import java.io.Serializable;

public class AceiteFragment extends Fragment implements AceiteViewModel.OnAceitarCallback, AceiteViewModel.OnFinishCallback, AceiteViewModel.OnRejeitarCallback {

    /**
     * Argument keys used by newInstance and read back in onCreateView.
     */
    public static final String INTENT_TIPO_CORRIDA = "br.com.drarorix.drivermachine.tipo.corridas";
    public static final String INTENT_REJEITAR_IGNORADAS = "br.com.drarorix.drivermachine.tipo.rejeitarignoradas";
    private AceiteViewModel mViewModel;
    private AceiteFragmentBinding binding;
    private TipoCorridaEnum tipoCorrida;
    private Serializable serializableExtra;
    /**
     * Seconds still to show on the accept button; it goes down by one on each tick.
     */
    private int segundosRestantes;
    private Handler handler;
    /**
     * Checked by each tick, so setting it false stops the countdown at the next tick.
     */
    private boolean contandoSegundosRestantes = false;
    private boolean rejeitarIgnoradas;


    private OnAceitarCallback onAceitarCallback;
    private OnRejeitarCallback onRejeitarCallback;
    private OnFinishCallback onFinishCallback;
    /**
     * Static, so it is shared by every instance; it is overwritten with the configured wait time
     * each time a countdown starts.
     */
    private static Integer SEGUNDOS_RESTANTES = 10;

    /**
     * The ride type is passed as its numeric id and turned back into a TipoCorridaEnum in
     * onCreateView; the serializable is the ride data handed to the view model.
     */
    public static AceiteFragment newInstance(int tipoCorrida, Serializable serializable, boolean rejeitarIgnoradas) {
        Bundle args = new Bundle();
        args.putBoolean(INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas);
        args.putInt(INTENT_TIPO_CORRIDA, tipoCorrida);
        args.putSerializable(Intent.EXTRA_INTENT, serializable);

        AceiteFragment fragment = new AceiteFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        tipoCorrida = TipoCorridaEnum.getEnumFromID(getArguments().getInt(INTENT_TIPO_CORRIDA, 0));
        serializableExtra = getArguments().getSerializable(Intent.EXTRA_INTENT);
        rejeitarIgnoradas = getArguments().getBoolean(INTENT_REJEITAR_IGNORADAS, false);

        // Without ride data, the fragment removes itself and reports finish, but still inflates
        // and returns its view; onActivityCreated then passes the null extra to the view model.
        if (serializableExtra == null) {
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .remove(this)
                    .commit();
            onFinishCallback.onFinish();
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.aceite_fragment, container, false);
        // The view model is scoped to this fragment, so it lives only as long as this fragment
        // does.
        mViewModel = new ViewModelProvider(this).get(AceiteViewModel.class);
        binding.setViewmodel(mViewModel);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A main-looper handler is needed because each tick updates the button text.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Data is loaded before the callbacks are registered.
        mViewModel.updateData(getContext(), serializableExtra, tipoCorrida, rejeitarIgnoradas);
        mViewModel.carregarRota(getContext(), binding.rvRota);
        mViewModel.setOnFinishCallback(this);
        mViewModel.setOnAceitarCallback(this);
        mViewModel.setOnRejeitarCallback(this);

        ConfiguracaoTaxistaSetupObj obj = ConfiguracaoTaxistaSetupObj.carregar(getContext());

        // The countdown runs only when ignored offers are to be rejected and Util.ehVazio reports
        // the configured wait time as non-empty; it then starts from that value.
        if (rejeitarIgnoradas && !Util.ehVazio(String.valueOf(obj.getTempo_espera()))) {
            SEGUNDOS_RESTANTES = obj.getTempo_espera();
            segundosRestantes = SEGUNDOS_RESTANTES;
            contandoSegundosRestantes = true;
            contarTempoAceite();
        }

    }

    // Ticks once per second on the accept button and closes the fragment when the time runs out.
    private void contarTempoAceite() {
        if (contandoSegundosRestantes) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops quietly once the fragment is no longer added, for example after accept
                    // or reject removed it, so no later tick touches a detached view.
                    if (!contandoSegundosRestantes || !isAdded()) {
                        contandoSegundosRestantes = false;
                        return;
                    }

                    // Shows the current value, then decrements it. Starting from 10, the button
                    // reads 10, 9 and so on down to 0, one second apart.
                    binding.btnAceitar.setText(getString(R.string.aceitar_corrida_tempo, segundosRestantes--));

                    // After 0 is shown the counter is -1, so the countdown ends; a start value of
                    // 10 gives 11 ticks in all.
                    contandoSegundosRestantes = segundosRestantes >= 0;
                    if (contandoSegundosRestantes) {
                        contarTempoAceite();
                    } else {
                        try {
                            // Clears the ride data held by the fragment before removal.
                            serializableExtra = null;
                            getActivity()
                                    .getSupportFragmentManager()
                                    .beginTransaction()
                                    .remove(AceiteFragment.this)
                                    .commitAllowingStateLoss();
                            onFinishCallback.onFinish();
                        } catch (IllegalStateException e) {
                            CrashUtil.logException(e);
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Removes the offer before telling the host, so the host sees the fragment already gone when
     * it handles the acceptance.
     */
    @Override
    public void onAceitar(String deslocamentoEstimado, boolean agendamento, boolean rejeitarIgnoradas) {

        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(AceiteFragment.this)
                .commit();

        onAceitarCallback.onAceitar(
                deslocamentoEstimado,
                agendamento,
                rejeitarIgnoradas
        );
    }

    @Override
    public void onFinish() {
        // Passes the view model's finish through unchanged; unlike accept and reject, it does not
        // remove the fragment.
        onFinishCallback.onFinish();
    }

    /**
     * Follows the same order as onAceitar: the fragment is removed first, then the reason is
     * passed to the host.
     */
    @Override
    public void onRejeitar(String motivo) {

        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(AceiteFragment.this)
                .commit();

        onRejeitarCallback.onRejeitar(motivo);
    }


    /**
     * The three setters must be called before the fragment's view is created, since each callback
     * is invoked without a null check.
     */
    public void setOnAceitarCallback(OnAceitarCallback onAceitarCallback) {
        this.onAceitarCallback = onAceitarCallback;
    }

    public void setOnRejeitarCallback(OnRejeitarCallback onRejeitarCallback) {
        this.onRejeitarCallback = onRejeitarCallback;
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    /**
     * Host-side listeners, separate from the view model's interfaces of the same names that this
     * fragment implements.
     */
    public interface OnAceitarCallback {
        public void onAceitar(String deslocamentoEstimado, boolean agendamento, boolean rejeitarIgnoradas);
    }

    public interface OnRejeitarCallback {
        public void onRejeitar(String motivo);
    }

    public interface OnFinishCallback {
        public void onFinish();
    }
}
