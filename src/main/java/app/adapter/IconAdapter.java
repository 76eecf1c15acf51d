/*
 * Shows a list of image addresses as small icons, loading each one with Glide into a row_icon
 * view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mobi.ixtevan.lbcinews.R;

/**
 * The badges of one thumbnail corner: one small image per icon address.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> {

    private final Context context;
    /**
     * Held as given, not copied, so changes to the list show only after the adapter is notified.
     */
    private final ArrayList<String> icons;

    public IconAdapter(Context context, ArrayList<String> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(context).inflate(R.layout.row_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // Glide cancels any earlier load into a recycled holder's view, so a reused row shows only
        // its new icon.
        Glide.with(context).load(icons.get(position)).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        IconHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
