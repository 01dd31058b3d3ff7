/*
 * Backs a RecyclerView with thirteen fixed sticker thumbnails, each inflated from
 * cardview_stickers and given one of thirteen mipmap images by position. A tap on a thumbnail
 * calls pulsoSticker on the hosting EditPictureActivity with the tapped position. There is no list
 * behind it, so adding a sticker means raising the count, adding a case and making sure
 * pulsoSticker accepts the new index.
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

public class RVAdapterStickers extends RecyclerView.Adapter<RVAdapterStickers.ViewHolder>{

    /**
     * Cast to EditPictureActivity on each click, so the adapter may only be built with that
     * activity as its Context.
     */
    Context context;

    public RVAdapterStickers(Context context) {
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSticker;


        ViewHolder(View itemView) {
            super(itemView);
            imgSticker = itemView.findViewById(R.id.imgSticker);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated against the parent but not attached, because the RecyclerView
        // attaches the returned view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_stickers, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions run from 0 to 12 and map to ministicker1 through ministicker13, so position 12
        // shows ministicker13; this is three more than the frame and effect lists.
        switch (position){
            case 0: holder.imgSticker.setImageResource(R.mipmap.ministicker1);  //Sticker 1
                break;
            case 1: holder.imgSticker.setImageResource(R.mipmap.ministicker2);  //Sticker 2
                break;
            case 2: holder.imgSticker.setImageResource(R.mipmap.ministicker3);  //Sticker 3
                break;
            case 3: holder.imgSticker.setImageResource(R.mipmap.ministicker4);  //Sticker 4
                break;
            case 4: holder.imgSticker.setImageResource(R.mipmap.ministicker5);  //Sticker 5
                break;
            case 5: holder.imgSticker.setImageResource(R.mipmap.ministicker6);  //Sticker 6
                break;
            case 6: holder.imgSticker.setImageResource(R.mipmap.ministicker7);  //Sticker 7
                break;
            case 7: holder.imgSticker.setImageResource(R.mipmap.ministicker8);  //Sticker 8
                break;
            case 8: holder.imgSticker.setImageResource(R.mipmap.ministicker9);  //Sticker 9
                break;
            case 9: holder.imgSticker.setImageResource(R.mipmap.ministicker10);  //Sticker 10
                break;
            case 10: holder.imgSticker.setImageResource(R.mipmap.ministicker11);  //Sticker 11
                break;
            case 11: holder.imgSticker.setImageResource(R.mipmap.ministicker12);  //Sticker 12
                break;
            case 12: holder.imgSticker.setImageResource(R.mipmap.ministicker13);  //Sticker 13
                break;
        }
        // Set on every bind so the captured position matches what this holder is showing now.
        holder.imgSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditPictureActivity)context).pulsoSticker(position);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Thirteen, one per case in onBindViewHolder; a larger value would leave the extra tiles
        // without an image of their own.
        return 13;
    }
}
