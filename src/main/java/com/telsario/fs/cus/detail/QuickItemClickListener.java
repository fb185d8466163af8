/*
 * Opens ForeseeActivity for a tapped quick-question row, copying the matching MessageItem into a
 * new QuestionDetail.
 */
package com.telsario.fs.cus.detail;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.activity.ForeseeActivity;

class QuickItemClickListener implements AdapterView.OnItemClickListener {
    final QuickQuestionFragment owner;
    
    QuickItemClickListener(QuickQuestionFragment quickquestionfragment) {
        super();
        owner = quickquestionfragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	// position is used directly as an index into the fragment's loaded items.
    	com.telsario.fs.cus.data.MessageItem item = 
				(com.telsario.fs.cus.data.MessageItem)owner.data.getItems().get(position);
		com.telsario.fs.cus.data.QuestionDetail dataDetail = new com.telsario.fs.cus.data.QuestionDetail();
		// Only a type of exactly "question" marks it as a question; the remark starts empty and
		// the detail starts unfinished.
		dataDetail.setQuestion("question".equals(item.getType()));
		dataDetail.setId(item.getId());
		dataDetail.setTitle(item.getTitle());
		dataDetail.setContent(item.getContent());
		dataDetail.setRemark("");
		dataDetail.setTime(item.getTime());
		dataDetail.setFinished(false);
		
		ForeseeActivity.start(owner.activity, dataDetail);
    }
}
