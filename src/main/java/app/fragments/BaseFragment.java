/*
 * Base for the app's fragments. While a fragment is attached, it keeps the host activity as a
 * TitleListener so subclasses can report their title. It also tells the application about each
 * fragment creation and logs the class name on resume.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mobi.ixtevan.lbcinews.ApplicationContext;

public class BaseFragment extends Fragment {

    public interface TitleListener {
        void onTitleResource(int res);
    }

    private TitleListener listener;

    protected void setTitleResource(int resId) {
        if (listener != null) {
            listener.onTitleResource(resId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement TitleListener.
        listener = (TitleListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getInstance().onFragmentCreated();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("CurrentFragment", getClass().getName());
    }
}
