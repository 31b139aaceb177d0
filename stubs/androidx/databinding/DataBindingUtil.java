// Stand-in for the data binding runtime, which no registry here serves: inflates a layout and creates its
// generated binding (aceite_fragment -> <package>.databinding.AceiteFragmentBinding).
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        Context context = inflater.getContext();
        StringBuilder nome = new StringBuilder(context.getPackageName() + ".databinding.");
        for (String parte : context.getResources().getResourceEntryName(layoutId).split("_")) {
            nome.append(Character.toUpperCase(parte.charAt(0))).append(parte.substring(1));
        }
        try {
            return (T) Class.forName(nome + "Binding").getConstructor(View.class).newInstance(inflater.inflate(layoutId, parent, attachToParent));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
