/*
 * Holds one moment row's subviews so that MomentsAdapter.getView can fill recycled rows without
 * repeating findViewById; getView fills it and stores it as the row's tag.
 */
package com.telsario.fs.cus.moments;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsario.fs.cus.widget.MyGridView;
import com.loopj.android.myimage.SmartCircleImageView;

class ViewHolder {
  SmartCircleImageView avatarView;
  TextView nameView, timeView, contentView, likeView, hateView, commentView;
  MyGridView imageGrid;
  LinearLayout goodLayout, badLayout, commentLayout;
  final MomentsAdapter adapter;

  ViewHolder(MomentsAdapter objAdapter) {
    this.adapter = objAdapter;
  }
}
