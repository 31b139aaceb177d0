/*
 * Holds the state of one ride offer for the accept screen and routes the driver's answer to
 * callbacks set by the host. updateData fills the route, the estimated travel and the flags from a
 * CorridaObj. carregarRota builds a list of those route lines. aceitar, rejeitar and fechar
 * forward to the callbacks, so each callback must be set before its button can be clicked.
 */
package br.com.drarorix.taxi.drivermachine.taxista.ui.aceite;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.drarorix.taxi.drivermachine.obj.CorridaObj;
import br.com.drarorix.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AceiteViewModel extends ViewModel {

    /**
     * Public LiveData so the binding can observe it; it stays null until a CorridaObj arrives.
     */
    public final MutableLiveData<String> deslocamentoEstimado = new MutableLiveData<>();
    /**
     * Starts empty, so the route list shows nothing when the offer is not a CorridaObj.
     */
    private List<String> rota = new ArrayList<>();
    private TipoCorridaEnum tipoCorrida;
    private boolean rejeitarIgnoradas;
    private OnAceitarCallback onAceitarCallback;
    private OnRejeitarCallback onRejeitarCallback;
    private OnFinishCallback onFinishCallback;

    /**
     * Anything other than a CorridaObj, null included, leaves every field as it was. The route
     * list is kept by reference, not copied.
     */
    public void updateData(Context context, Serializable serializable, TipoCorridaEnum tipoCorrida, boolean rejeitarIgnoradas) {
        if (serializable instanceof CorridaObj) {
            rota = ((CorridaObj) serializable).rota;
            deslocamentoEstimado.setValue(((CorridaObj) serializable).deslocamentoEstimado);
            this.tipoCorrida = tipoCorrida;
            this.rejeitarIgnoradas = rejeitarIgnoradas;
        }
    }

    /**
     * The adapter reads the rota field on every count and bind, so it shows whichever list
     * updateData last stored once the RecyclerView lays out again.
     */
    public void carregarRota(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare TextView holding one route line, in list order; for Rua A
                // then Rua B, position 1 shows Rua B.
                return new RecyclerView.ViewHolder(new TextView(context)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rota.get(position));
            }

            @Override
            public int getItemCount() {
                return rota.size();
            }
        });
    }

    public void aceitar() {
        // The agendamento flag is true only for AGENDAMENTO. A null tipoCorrida gives false. The
        // estimated travel is passed as it is currently held.
        onAceitarCallback.onAceitar(deslocamentoEstimado.getValue(), tipoCorrida == TipoCorridaEnum.AGENDAMENTO, rejeitarIgnoradas);
    }

    /**
     * The reason is passed unchanged, so an empty string reaches the callback as it is.
     */
    public void rejeitar(String motivo) {
        onRejeitarCallback.onRejeitar(motivo);
    }

    public void fechar() {
        onFinishCallback.onFinish();
    }

    public void setOnAceitarCallback(OnAceitarCallback onAceitarCallback) {
        this.onAceitarCallback = onAceitarCallback;
    }

    public void setOnRejeitarCallback(OnRejeitarCallback onRejeitarCallback) {
        this.onRejeitarCallback = onRejeitarCallback;
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    public interface OnAceitarCallback {
        void onAceitar(String deslocamentoEstimado, boolean agendamento, boolean rejeitarIgnoradas);
    }

    public interface OnRejeitarCallback {
        void onRejeitar(String motivo);
    }

    public interface OnFinishCallback {
        void onFinish();
    }
}
