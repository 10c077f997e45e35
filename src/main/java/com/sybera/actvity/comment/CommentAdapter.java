/*
 * Adapter that turns a list of CommentBean into rows showing author, post time, text, source
 * article and author picture. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, then showComment fills that holder. Pictures go through one ImgCacheManager created per
 * adapter. The caller's list is kept by reference, so later changes to it show up once the adapter
 * is refreshed.
 */
package com.sybera.actvity.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerel.android.core.models.imgcache.ImgCacheManager;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.StringUtil;
import com.sybera.R;

import java.util.List;

public class CommentAdapter  extends BaseAdapter{
	private static final String TAG = "CommentAdapter";
	private List<CommentBean> comments;
	
	private Context mContext;
	
	private ImgCacheManager mImgCacheManager;
	
	public CommentAdapter(Context context,List<CommentBean> comments){
		mContext = context;
		this.comments = comments;
		mImgCacheManager = ImgCacheManager.create(context);
		mImgCacheManager.configLoadingImage(null);
		mImgCacheManager.configLoadfailImage(null);
		mImgCacheManager.configIsScale(false);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MLog.i(TAG,"getview() position = "+position);
		CommentBean commentItem = comments.get(position);
		ViewHolder holder = null;
		
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag, which skips the findViewById calls.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
			holder.commentAuthorTV = (TextView)convertView.findViewById(R.id.comment_author_TV);
			holder.commentTimeTV = (TextView)convertView.findViewById(R.id.comment_time_TV);
			holder.commentContentTV = (TextView)convertView.findViewById(R.id.comment_content_TV);
			holder.commentComeFromTV = (TextView)convertView.findViewById(R.id.comefrom_TV);
			holder.commentIcon = (ImageView)convertView.findViewById(R.id.comment_icon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		showComment(holder,commentItem);
		return convertView;
	}
	
	private void showComment(ViewHolder holder,CommentBean item){
		holder.commentAuthorTV.setText(item.poster);
		// posttime is in seconds; multiplying by 1000L makes the product a long, so 1700000000
		// becomes 1700000000000 milliseconds without int overflow.
		holder.commentTimeTV.setText(StringUtil.getFormatDateTime(item.posttime*1000L));
		// posttext and articlename must be non-null here, since trim is called on both.
		holder.commentContentTV.setText(item.posttext.trim());
		holder.commentComeFromTV.setText("出自:《"+item.articlename.trim()+"》");
		// The reused ImageView is reset to the launcher icon before the image cache is asked to
		// show this comment's picUrl in it.
		holder.commentIcon.setImageResource(R.drawable.ic_launcher);
		mImgCacheManager.display(holder.commentIcon, item.picUrl);
	}
	
	class ViewHolder{
		TextView commentAuthorTV;//评论作者
		TextView commentTimeTV;//评论时间
		TextView commentContentTV;//评论内容
		TextView commentComeFromTV;//评论来自哪里
		ImageView commentIcon;//作者图像
	}

}
