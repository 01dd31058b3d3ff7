/*
 * Fills a RecyclerView with ten fixed frame thumbnails, each inflated from cardview_marcos and
 * given a mipmap image picked by its position. Tapping a thumbnail calls pulsoMarco on the hosting
 * EditPictureActivity with that position. No list backs the adapter, so the count of ten, the
 * switch cases and the indices passed on click have to be kept equal.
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

public class RVAdapterMarcos extends RecyclerView.Adapter<RVAdapterMarcos.ViewHolder>{

    /**
     * Has to be the EditPictureActivity that hosts the list, since clicks cast it to that class
     * and would throw ClassCastException for any other Context.
     */
    Context context;

    public RVAdapterMarcos(Context context) {
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgMarco;


        ViewHolder(View itemView) {
            super(itemView);
            imgMarco = itemView.findViewById(R.id.imgMarco);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView without being added twice.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_marcos, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position N shows minimarcoN+1, for example position 0 shows minimarco1 and position 9
        // shows minimarco10; every position below getItemCount has a case.
        switch (position){
            case 0: holder.imgMarco.setImageResource(R.mipmap.minimarco1);  //Marco 1
                break;
            case 1: holder.imgMarco.setImageResource(R.mipmap.minimarco2);  //Marco 2
                break;
            case 2: holder.imgMarco.setImageResource(R.mipmap.minimarco3);  //Marco 3
                break;
            case 3: holder.imgMarco.setImageResource(R.mipmap.minimarco4);  //Marco 4
                break;
            case 4: holder.imgMarco.setImageResource(R.mipmap.minimarco5);  //Marco 5
                break;
            case 5: holder.imgMarco.setImageResource(R.mipmap.minimarco6);  //Marco 6
                break;
            case 6: holder.imgMarco.setImageResource(R.mipmap.minimarco7);  //Marco 7
                break;
            case 7: holder.imgMarco.setImageResource(R.mipmap.minimarco8);  //Marco 8
                break;
            case 8: holder.imgMarco.setImageResource(R.mipmap.minimarco9);  //Marco 9
                break;
            case 9: holder.imgMarco.setImageResource(R.mipmap.minimarco10);  //Marco 10
                break;
        }
        // Rebinding replaces the old listener, so a recycled view sends the index it currently
        // shows to pulsoMarco.
        holder.imgMarco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditPictureActivity)context).pulsoMarco(position);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Must equal the number of switch cases above.
        return 10;
    }
}
