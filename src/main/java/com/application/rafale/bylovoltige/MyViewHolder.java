/*
 * Holds one grid cell. It looks up the title, image and coefficient views once, when the holder is
 * created, and bind copies a MyObject's text, drawable id and coefficient string into them. bind
 * can therefore be called again whenever the cell is reused for another figure.
 */
package com.application.rafale.bylovoltige;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class MyViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private ImageView imageView;
    private TextView coefficientView;

    public MyViewHolder(View itemView) {
        super(itemView);

        // These ids must exist in the item layout; a missing one leaves the field null and bind
        // then throws.
        titleView = itemView.findViewById(R.id.text);
        imageView = itemView.findViewById(R.id.image);
        coefficientView = itemView.findViewById(R.id.textViewcoef);

    }

    public void bind(MyObject object) {
        titleView.setText(object.getText());
        Context context = imageView.getContext();

        // Glide cancels any earlier load into this reused ImageView before starting the new one,
        // so a recycled cell cannot end up with a stale picture.
        Glide.with(context).load(object.getImage()).into(imageView);
        coefficientView.setText(object.getTextCoef());
    }

}
