/*
 * A tap on a thumbnail in a moment's image grid opens the adapter's preview over all of this
 * moment's images, starting at the tapped thumbnail's position in the grid.
 */
package com.telsario.fs.cus.moments;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.data.MomentData;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
  private final MomentData item;
  final MomentsAdapter adapter;

  ImageItemClickListener(MomentsAdapter objAdapter, MomentData data) {
    this.adapter = objAdapter;
    this.item = data;
  }

  @Override
  public void onItemClick(AdapterView parent, View currentView, int position, long absPosition) {
    adapter.showImagePreview(item.getImages(), position);
  }
}
