/*
 * Feeds a RecyclerView grid of picked images. Each LocalMedia becomes a thumbnail cell loaded with
 * Glide, and while fewer than selectMax are held, one extra add cell follows them. The list and
 * the limit come from the setters. A click on the add cell hands its position to the
 * LookMoreListener, if one is set.
 */
package com.example.smallponyshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.smallponyshop.R;
import com.example.smallponyshop.interfaces.LookMoreListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片网格：已选图片缩略图，未选满时最后一格为添加按钮(点击回调LookMoreListener.look)
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private LookMoreListener lookMoreListener;

    public GridImageAdapter(Context context) {
        this.context = context;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // The caller's list object is kept itself, not copied, so later changes to it appear at
        // the next bind.
        this.list = list;
    }

    public void setLookMoreListener(LookMoreListener lookMoreListener) {
        this.lookMoreListener = lookMoreListener;
    }

    private boolean isAddItem(int position) {
        // The add cell sits one past the last image, so its position equals the list size.
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // Example: 3 images with selectMax 9 give 4 cells, the fourth being the add cell; 9 images
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isAddItem(position)) {
            // Both visibilities are set on every bind because a holder may have shown the other
            // kind of cell before.
            holder.image.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (lookMoreListener != null) {
                    // The position is read at click time, since a holder's position can change
                    // after binding.
                    lookMoreListener.look(holder.getAdapterPosition());
                }
            });
        } else {
            LocalMedia media = list.get(position);
            // The compressed file is shown when one exists, else the original path.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            holder.add.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // Holders are reused, so a former add cell must lose its click action here.
            holder.itemView.setOnClickListener(null);
            Glide.with(context).load(path).centerCrop().into(holder.image);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_image);
            add = itemView.findViewById(R.id.grid_image_add);
        }
    }
}
