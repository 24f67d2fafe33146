/*
 * Shows a list of strings as one plain text row per entry. Each adapter keeps its own copy of the
 * lines, and addItems swaps them all and redraws the whole list. addLists makes a vertical
 * RecyclerView for each adapter and adds it to the parent in argument order.
 */
package app.cart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list of text lines, one row each, as its screen hands them over.
 */
public class LineAdapter extends RecyclerView.Adapter<LineAdapter.LineHolder> {
    /**
     * Owned by the adapter. addItems copies the given items in, so later changes to the caller's
     * list are not shown.
     */
    private final ArrayList<String> lines = new ArrayList<>();

    /** Adds to the parent a list showing each adapter. */
    public static void addLists(ViewGroup parent, LineAdapter... adapters) {
        for (LineAdapter adapter : adapters) {
            RecyclerView list = new RecyclerView(parent.getContext());
            list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            list.setAdapter(adapter);
            parent.addView(list);
        }
    }

    /** Replaces the shown lines. */
    public void addItems(List<String> items) {
        // The old lines are removed before the new ones are added, so the list is replaced, not
        // extended. A null list throws NullPointerException.
        lines.clear();
        lines.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The simple_list_item_1 root is a TextView, which onBindViewHolder relies on when it
        // casts itemView.
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        ((TextView) holder.itemView).setText(lines.get(position));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static final class LineHolder extends RecyclerView.ViewHolder {
        LineHolder(View itemView) {
            super(itemView);
        }
    }
}
