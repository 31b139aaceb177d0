/*
 * Holds the views of the accept screen and wires them to an AceiteViewModel: the accept, reject
 * and close buttons call aceitar, rejeitar or fechar, and the estimated travel text follows the
 * view model's LiveData. setViewmodel has to run before a lifecycle owner is set, because
 * ViewDataBinding.setLifecycleOwner calls executeBindings, which reads mViewmodel. The owner also
 * decides when the text observer is active.
 */
package br.com.drarorix.taxi.drivermachine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.drarorix.taxi.drivermachine.R;
import br.com.drarorix.taxi.drivermachine.taxista.ui.aceite.AceiteViewModel;

// Binding of layout/aceite_fragment, as the data binding compiler generates it.
public class AceiteFragmentBinding extends ViewDataBinding {

    public final Button btnAceitar;
    public final Button btnFechar;
    public final Button btnRejeitar;
    public final EditText edtMotivo;
    public final RecyclerView rvRota;
    public final TextView txtDeslocamentoEstimado;
    private AceiteViewModel mViewmodel;

    /**
     * Each view is looked up once from the inflated root, so the layout must contain all six ids.
     */
    public AceiteFragmentBinding(View root) {
        super(root);
        btnAceitar = root.findViewById(R.id.btn_aceitar);
        btnFechar = root.findViewById(R.id.btn_fechar);
        btnRejeitar = root.findViewById(R.id.btn_rejeitar);
        edtMotivo = root.findViewById(R.id.edt_motivo);
        rvRota = root.findViewById(R.id.rv_rota);
        txtDeslocamentoEstimado = root.findViewById(R.id.txt_deslocamento_estimado);
    }

    public void setViewmodel(AceiteViewModel viewmodel) {
        mViewmodel = viewmodel;
        btnAceitar.setOnClickListener(v -> mViewmodel.aceitar());
        // The reason is read from the EditText at click time, so text typed after binding is what
        // gets sent.
        btnRejeitar.setOnClickListener(v -> mViewmodel.rejeitar(edtMotivo.getText().toString()));
        btnFechar.setOnClickListener(v -> mViewmodel.fechar());
    }

    @Override
    protected void executeBindings() {
        // Needs both mViewmodel and mLifecycleOwner set beforehand, otherwise this throws
        // NullPointerException.
        mViewmodel.deslocamentoEstimado.observe(mLifecycleOwner, txtDeslocamentoEstimado::setText);
    }
}
