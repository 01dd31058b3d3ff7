/*
 * Feeds a RecyclerView ten fixed picture tiles, each inflated from cardview_efectos and given one
 * of ten mipmap images chosen by its position. A tap on a tile passes that tile's position to
 * pulsoEfecto of the hosting EditPictureActivity. The adapter keeps no data list, so the item
 * count, the switch cases and the click indices must stay in step by hand.
 */
package com.galsalin.magic.camera.pro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsalin.magic.camera.pro.EditPictureActivity;
import com.galsalin.magic.camera.pro.R;

public class RVAdapterEfectos extends RecyclerView.Adapter<RVAdapterEfectos.ViewHolder>{
    /**
     * Must be an EditPictureActivity, because each tile click casts it to that class; any other
     * Context throws ClassCastException on the first tap.
     */
    Context context;

    public RVAdapterEfectos(Context context) {
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgEfecto;


        ViewHolder(View itemView) {
            super(itemView);
            imgEfecto = itemView.findViewById(R.id.imgEfecto);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the returned view itself; the parent
        // is passed only so the card's layout params are resolved against it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_efectos, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions 0 to 9 map in order to efecto1 through efecto10, so position 3 shows efecto4;
        // no default case is needed while getItemCount returns 10.
        switch (position){
            case 0: holder.imgEfecto.setImageResource(R.mipmap.efecto1);
                break;
            case 1: holder.imgEfecto.setImageResource(R.mipmap.efecto2);
                break;
            case 2: holder.imgEfecto.setImageResource(R.mipmap.efecto3);
                break;
            case 3: holder.imgEfecto.setImageResource(R.mipmap.efecto4);
                break;
            case 4: holder.imgEfecto.setImageResource(R.mipmap.efecto5);
                break;
            case 5: holder.imgEfecto.setImageResource(R.mipmap.efecto6);
                break;
            case 6: holder.imgEfecto.setImageResource(R.mipmap.efecto7);
                break;
            case 7: holder.imgEfecto.setImageResource(R.mipmap.efecto8);
                break;
            case 8: holder.imgEfecto.setImageResource(R.mipmap.efecto9);
                break;
            case 9: holder.imgEfecto.setImageResource(R.mipmap.efecto10);
                break;
        }
        // The listener is set again on every bind, so a recycled holder reports the position it
        // was last bound to.
        holder.imgEfecto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditPictureActivity)context).pulsoEfecto(position);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Fixed at ten to match the ten cases in onBindViewHolder.
        return 10;
    }
}
