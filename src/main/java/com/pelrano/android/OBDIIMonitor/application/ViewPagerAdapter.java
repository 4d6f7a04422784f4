/*
 * Shows a list of views given through setViews as ViewPager pages, one page per view at the same
 * index. Each page's key object is the view itself, so isViewFromObject compares references.
 * setViews must be called before the pager asks for a count.
 */
package com.pelrano.android.OBDIIMonitor.application;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 视图分页适配
 */
public class ViewPagerAdapter extends PagerAdapter{ 
	          private ArrayList<View> views;
	          
	          // 页数
	          @Override
	          public int getCount() {
	                   return views.size();
	          }	
	          // 添加页面
	          @Override
	          public Object instantiateItem(View container, int position) {
	                   ((ViewPager)container).addView(views.get(position));
	                   // Returns the view as the page key that destroyItem and isViewFromObject
	                   // later receive.
	                   return views.get(position); 
	          }	

	          // 页面销毁
	          @Override
	          public void destroyItem(View container, int position, Object object) {
	                   ((ViewPager)container).removeView(views.get(position));
	          }	 
  
	          public void setViews(ArrayList<View> views){
	                   this.views = views;
	          }	 
  
	          @Override
	          public boolean isViewFromObject(View view, Object object) {
	                   return view == object;
	          }	 
}
