/*
 * Plain public fields for one comment, set and read directly with no checks.
 */
package com.sybera.actvity.comment;

public class CommentBean {
	public String poster;
	public String posttext;
	public String articlename;
	public String picUrl;
	/** 秒 */
	public long posttime;
}
