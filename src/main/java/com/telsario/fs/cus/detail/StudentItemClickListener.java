/*
 * Opens ForeseeActivity for a tapped student-question row, building a QuestionDetail from the
 * MessageItem at that position. Only a type of exactly "question" marks it as a question, the
 * remark is empty and the detail starts unfinished.
 */
package com.telsario.fs.cus.detail;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.activity.ForeseeActivity;

class StudentItemClickListener implements AdapterView.OnItemClickListener {
    final StudentQuestionFragment owner;
    
    StudentItemClickListener(StudentQuestionFragment studentquestionfragment) {
        super();
        owner = studentquestionfragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
		try{
			com.telsario.fs.cus.data.MessageItem item = 
					(com.telsario.fs.cus.data.MessageItem)owner.data.getItems().get(position);
			com.telsario.fs.cus.data.QuestionDetail dataDetail = new com.telsario.fs.cus.data.QuestionDetail();
			dataDetail.setQuestion("question".equals(item.getType()));
			dataDetail.setId(item.getId());
			dataDetail.setTitle(item.getTitle());
			dataDetail.setContent(item.getContent());
			dataDetail.setRemark("");
			dataDetail.setTime(item.getTime());
			dataDetail.setFinished(false);
			ForeseeActivity.start(owner.activity, dataDetail);
		
		}catch(Exception e) {
			// Any failure, including a position outside the loaded items, is only printed to
			// standard output, and the tap does nothing.
			System.out.println("-----Exception-----" + e.toString());
		}
		
    }

}
