/*
 * Supplies a RecyclerView with one cell per element of the list it was given. Cells are inflated
 * on demand, and each bound cell gets the element at its position through MyViewHolder.bind. The
 * list is read on every call, so its current size is the item count.
 */
package com.application.rafale.bylovoltige;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Grid adapter over the figures that MainActivity lists. Each cell is a MyViewHolder on the
 * cell_figure layout.
 */
public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private List<MyObject> list;

    public MyAdapter(List<MyObject> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // attachToRoot is false because the RecyclerView adds the cell to itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_figure, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
