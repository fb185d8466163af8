/*
 * Feeds the moments list. getView binds each MomentData to a recycled row through a ViewHolder and
 * attaches new click listeners that carry the item and its position. These listeners call back
 * into the package-private submitAssess, showImagePreview and isLoggedIn, and into
 * showLoginDialog. AssessResultListener then edits items in place and calls notifyDataSetChanged.
 * Login state comes from the "loginMessage" preferences, and the user id comes from the cached
 * appData.
 */
package com.telsario.fs.cus.moments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.activity.ImageShowActivity;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.data.MomentData;
import com.telsario.fs.cus.data.QuesAskImage;
import com.telsario.fs.cus.data.ViewPagerImageShowData;
import com.telsario.fs.cus.net.AssessRequest;
import com.telsario.fs.cus.util.BitmapUtils;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.ImageLoader;
import com.telsario.fs.cus.util.StringUtils;
import com.telsario.fs.cus.widget.ChoiceDialog;
import com.telsario.fs.cus.widget.MyGridView;
import com.loopj.android.myimage.SmartCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MomentsAdapter extends BaseAdapter {
  /**
   * The cached user whose id is sent with likes and dislikes. It is refreshed by setItems and by
   * LoginStateListener.
   */
  AppUser appData = BaseApplication.getCurrentUser();
  Activity activity = null;
  /**
   * A raw list of MomentData that stays null until the first non-null setItems.
   * AssessResultListener edits its entries by position.
   */
  List items;
  private ChoiceDialog dialog;
  private LayoutInflater inflater = null;
  private ImageLoader imageLoader;
  private SharedPreferences prefs;
  /**
   * Reused across previews: cleared and refilled on every showImagePreview call.
   */
  private ArrayList<byte[]> imageList = new ArrayList<byte[]>();
  private ViewPagerImageShowData imageShowData = new ViewPagerImageShowData();

  public MomentsAdapter(Activity objActivity, ListView listView) {
    this.activity = objActivity;
    inflater = LayoutInflater.from(activity);
    imageLoader = new ImageLoader();
    prefs = activity.getSharedPreferences("loginMessage", Context.MODE_PRIVATE);
  }

  /**
   * Creates a new AssessRequest on each tap. fromType and position travel inside the
   * AssessResultListener, so the reply updates the right counter on the right row.
   */
  final void submitAssess(String momentId, String fromType, String userId, int position) {
    AssessRequest request = new AssessRequest();
    request.submit(momentId, fromType, userId, new AssessResultListener(this, fromType, position), CommonUtils.showLoading(activity));
  }

  final void showImagePreview(List images, int position) {
    // Clearing first stops the previous preview's images from carrying over.
    imageList.clear();
    for (int i = 0; i < images.size(); i++) {
      Bitmap bmp = imageLoader.loadBitmap(((QuesAskImage) images.get(i)).getImageUrl());
      // An image that fails to load adds a null entry instead of being skipped. This keeps the
      // byte list aligned with images by index, so showindex still points at the tapped image.
      imageList.add(compressBitmap(bmp));
    }

    imageShowData.setImageBytes(imageList);
    imageShowData.setImageList(images);
    Intent intent = new Intent(activity, ImageShowActivity.class);
    intent.putExtra("imagedata", imageShowData);
    intent.putExtra("showindex", position);
    activity.startActivity(intent);
  }

  private byte[] compressBitmap(Bitmap bitmap) {
    return bitmap == null ? null : BitmapUtils.toByteArray(bitmap);
  }

  final boolean isLoggedIn() {
    // Reads the "loginState" key on every call, returning false when it is absent. This is the
    // same "loginMessage" preferences file that ContainerActivity opens.
    return prefs.getBoolean("loginState", false);
  }

  public void showLoginDialog() {
    // Creates a new dialog on each call; its choice goes to LoginStateListener.
    dialog = new ChoiceDialog(activity, activity, R.style.choice_dialog, new LoginStateListener(this));
    dialog.show();
  }

  /**
   * A null list is ignored and the previous items stay in place.
   * The user is read again, as the items are loaded for whoever is logged in now.
   */
  public void setItems(List objList) {
    appData = BaseApplication.getCurrentUser();
    if (objList != null) {
      items = objList;
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    // Reports 0 rows until items is set, so the list shows empty instead of failing.
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items == null ? null : items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View v, ViewGroup parent) {
    ViewHolder holder;
    // Rows are recycled. A new row inflates list_moments and stores its looked-up subviews in a
    // ViewHolder tag; a reused row takes its holder back from the tag.
    if (v == null) {
      holder = new ViewHolder(this);
      
      v = inflater.inflate(R.layout.list_moments, null);
      holder.avatarView = (SmartCircleImageView) v.findViewById(R.id.moments_item_avatar);
      holder.nameView = (TextView) v.findViewById(R.id.moments_item_nickname);
      holder.timeView = (TextView) v.findViewById(R.id.moments_item_time);
      holder.contentView = (TextView) v.findViewById(R.id.moments_item_content);
      holder.likeView = (TextView) v.findViewById(R.id.moments_butt_like);
      holder.hateView = (TextView) v.findViewById(R.id.moments_butt_hate);
      holder.commentView = (TextView) v.findViewById(R.id.moments_butt_comment);
      holder.imageGrid = (MyGridView) v.findViewById(R.id.moments_item_images);
      holder.goodLayout = (LinearLayout) v.findViewById(R.id.moments_layout_good);
      holder.badLayout = (LinearLayout) v.findViewById(R.id.moments_layout_bad);
      holder.commentLayout = (LinearLayout) v.findViewById(R.id.moments_layout_comment);
      v.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
    }

    MomentData data = (MomentData) items.get(position);
    holder.nameView.setText(data.getNickname());
    holder.timeView.setText(data.getTime());

    // Each branch sets visibility explicitly, because a recycled row may still be GONE from the
    // item it showed before.
    if (StringUtils.isEmpty(data.getContent())) {
      holder.contentView.setVisibility(View.GONE);
    } else {
      holder.contentView.setVisibility(View.VISIBLE);
      holder.contentView.setText(data.getContent());
    }

    // A zero count shows the label instead of a number and clears the selection. Like is selected
    // only when the count is above zero and assessState is "1"; dislike works the same way with
    // "0". Example: goodCount 3 with state "0" shows an unselected "3".
    if (data.getGoodCount() == 0) {
      holder.likeView.setText("赞");
      holder.likeView.setSelected(false);
    } else {
      holder.likeView.setText(String.valueOf(data.getGoodCount()));
      if ("1".equals(data.getAssessState())) {
        holder.likeView.setSelected(true);
      } else {
        holder.likeView.setSelected(false);
      }
    }

    if (data.getBadCount() == 0) {
      holder.hateView.setText("踩");
      holder.hateView.setSelected(false);
    } else {
      holder.hateView.setText(String.valueOf(data.getBadCount()));
      if ("0".equals(data.getAssessState())) {
        holder.hateView.setSelected(true);
      } else {
        holder.hateView.setSelected(false);
      }
    }

    if (data.getCommentCount() == 0) {
      holder.commentView.setText("评论");
    } else {
      holder.commentView.setText(String.valueOf(data.getCommentCount()));
    }

    holder.avatarView.setImageUrl(data.getAvatarUrl(), Integer.valueOf(R.drawable.default_header));
    // The grid adapter and all listeners are replaced on every bind, so a recycled row acts on the
    // item it shows now, not the one it was built for.
    holder.imageGrid.setAdapter(new MomentImagesAdapter(activity, holder.imageGrid, data.getImages(), imageLoader));
    holder.imageGrid.setOnItemClickListener(new ImageItemClickListener(this, data));
    holder.goodLayout.setOnClickListener(new GoodClickListener(this, data, position));
    holder.badLayout.setOnClickListener(new BadClickListener(this, data, position));
    holder.commentLayout.setOnClickListener(new CommentClickListener(this, data));
    return v;
  }
}
