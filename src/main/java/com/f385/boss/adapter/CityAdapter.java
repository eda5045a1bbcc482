/*
 * Indexed list adapter for UserEntity items. It overrides IndexableAdapter's hooks to create and
 * bind two kinds of rows. Title rows show the index text and show a logo only when the title is
 * marked selected. Content rows show each entity's route. Both holder kinds are inflated through
 * one LayoutInflater built from the constructor's context.
 */
package com.f385.boss.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.bean.UserEntity;
import com.f385.boss.indexablerv.IndexableAdapter;

/**
 * 城市列表，支持索引栏
 */
public class CityAdapter extends IndexableAdapter<UserEntity> {

    private final LayoutInflater inflater;

    public CityAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle, boolean isSelected) {
        // The cast depends on title holders coming from onCreateTitleViewHolder; a holder of any
        // other type would throw ClassCastException here.
        IndexViewHolder vh = (IndexViewHolder) holder;
        vh.indexView.setText(indexTitle);
        Log.i("--88--",indexTitle+"---"+isSelected);
        // Visibility is set in both branches, so a recycled title row never keeps the logo state
        // from its previous binding.
        if (isSelected) {
            vh.logoView.setVisibility(View.VISIBLE);
        } else {
            vh.logoView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_city, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        CityViewHolder vh = (CityViewHolder) holder;
        // The content row binds the entity's route.
        vh.nameView.setText(entity.getRoute());
    }

    private class CityViewHolder extends RecyclerView.ViewHolder {

        /**
         * Not looked up in the constructor, so this field stays null.
         */
        TextView extraView;
        TextView nameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
        }

    }

    /**
     * Holds the index text and the logo that marks the selected title.
     */
    private class IndexViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;
        ImageView logoView;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tvIndex);
            logoView = (ImageView) itemView.findViewById(R.id.ivLogo);
        }

    }

}
