/*
 * RecyclerView adapter that shows each Song of the given list as a row inflated from item_song,
 * with its name, description and star rating. It keeps the caller's list itself, so later changes
 * to that list appear only after the caller notifies the adapter.
 */
package com.zenvidex.mame4droid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RassoulLahaarcadev2 extends RecyclerView.Adapter<RassoulLahaarcadev2.ViewHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<Song> songs;

    public RassoulLahaarcadev2(Context context, ArrayList<Song> songs) {
        this.inflater = LayoutInflater.from(context);
        this.songs = songs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.name.setText(song.getName());
        holder.description.setText(song.getDescription());
        // The int rating widens to float, so 4 shows as 4.0.
        holder.rating.setRating(song.getRb());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView description;
        RatingBar rating;

        /**
         * Views are looked up once per holder, and each bind reuses them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            description = itemView.findViewById(R.id.description);
            rating = itemView.findViewById(R.id.rating);
        }
    }
}
