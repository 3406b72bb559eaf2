/*
 * Holds the Application passed to init and a set of mutable app-wide strings, and wraps Glide in
 * helpers that load an image into an ImageView. Until init runs, getContext returns null, and
 * ApiHelper needs that context when it is created. Every helper that takes a URL string first
 * swaps ApiHelper.BASE_URL for the base URL stored through DaoHelper, when one is stored. That way
 * images come from the same server that ApiHelper was built with.
 */
package com.evlaza.library_comres;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evlaza.library_comres.dao.DaoHelper;
import com.facebook.stetho.Stetho;
import com.shy.andbase.utils.ScreenUtils;
import com.shy.andbase.utils.log.KLog;
import com.squareup.leakcanary.LeakCanary;

public class ComApp {
	private static Application sContext;
	public static String loginId="";
	/**
	 * Android_Version, Android_Url, AliKey and the five commission and fee strings start as null
	 * until assigned. loginId, the JS URL fields, About and the Game fields start as empty
	 * strings.
	 */
	public static String Android_Version;
	public static String Android_Url;
	public static boolean Md=false;
	public static String InviteMoney;//邀请一级动态比例
	public static String InviteShopMoney;//邀请商家分成佣金
	public static String Commission;//分成比例（按单单）
	public static String Month;//商家会员费月费
	public static String Year;//商家会员费年费
	public static String GetCouponsJS ="";//领券JS 地址
	public static String GetTaoJsUrl ="";//分享的TAOJS 地址
	public static String GetEvelueUrl="";
	public static String About="";
	public static String GetTMJsUrl ="";//代取优惠券领券JS 地址
	public static String AliKey;
	public static String Game_config="";
	public static String Game_memo="";
	public static String PhoneTips="使用话币可免费拨打电话，拨打之后将会有畅聊专线拨打进来，接通畅聊专线即可与联系人免费通话";
	public static void init(Application application, boolean isDevMode) {
		sContext = application;
		// In dev mode, logging setup is left to initDebugTools; otherwise KLog.init receives
		// false.
		if (isDevMode) {
			initDebugTools();
		} else {
			KLog.init(isDevMode);
		}
	}

	public static void displayImg(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
		String imageUrl=url;
		// The rewrite happens only for a non-empty URL that contains BASE_URL when a stored base
		// exists. Every occurrence is replaced, so BASE_URL followed by img/a.png becomes the
		// stored base followed by img/a.png.
		if(!TextUtils.isEmpty(imageUrl)&&imageUrl.contains(ApiHelper.BASE_URL)&&!TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl()))
		{
			imageUrl=imageUrl.replace(ApiHelper.BASE_URL,DaoHelper.getInstance().GetBaseUrl());
		}
		Glide.with(context)
				.load(imageUrl)
				.asBitmap()
				.placeholder(placeholder)
				.error(placeholder)
				.centerCrop()
				.into(new BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(Bitmap resource) {
						imageView.setImageBitmap(resource);
				}
			});

	}
	public static void displayImgAdapteAll(final Context context, String url, @DrawableRes int placeholder, final ImageView imageView) {
		// A null URL starts no load, so the view keeps what it already showed.
		if (url!=null) {
			String imageUrl=url;
			// A URL containing http anywhere counts as absolute. Otherwise //host/path gets https:
			// in front. A bare path such as upload/a.png becomes BASE_URL plus that path, which
			// the next step may then rewrite.
			if(!imageUrl.contains("http"))
			{
				if(imageUrl.startsWith("//"))
				{
					imageUrl="https:"+imageUrl;
				}else
				{
					imageUrl=ApiHelper.BASE_URL+imageUrl;
				}

			}
			if(!TextUtils.isEmpty(imageUrl)&&imageUrl.contains(ApiHelper.BASE_URL)&&!TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl()))
			{
				imageUrl=imageUrl.replace(ApiHelper.BASE_URL,DaoHelper.getInstance().GetBaseUrl());
			}
			Glide.with(context)
					.load(imageUrl)
					.asBitmap()
					.placeholder(placeholder)
					.error(placeholder)
					.into(new BitmapImageViewTarget(imageView) {
						@Override
						protected void setResource(Bitmap resource) {
							imageView.setImageBitmap(resource);
						}
				});
		}
	}

	public static void displayUnKnowHeight(final Context context, String url, @DrawableRes int placeholder, final ImageView imageView) {
		String imageUrl=url;
		if(!TextUtils.isEmpty(imageUrl)&&imageUrl.contains(ApiHelper.BASE_URL)&&!TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl()))
		{
			imageUrl=imageUrl.replace(ApiHelper.BASE_URL,DaoHelper.getInstance().GetBaseUrl());
		}
		Glide.with(context)
				.load(imageUrl)
				.asBitmap()
				.placeholder(placeholder)
				.error(placeholder)
				.into(new BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(Bitmap resource) {
						// Each pixel dimension of the bitmap goes through dip2px and is used as
						// both minimum and maximum. A 200 by 100 bitmap bounds the width by
						// dip2px(200) and the height by dip2px(100).
						imageView.setMaxHeight(ScreenUtils.dip2px(context,resource.getHeight()));
						imageView.setMinimumHeight(ScreenUtils.dip2px(context,resource.getHeight()));
						imageView.setMaxWidth(ScreenUtils.dip2px(context,resource.getWidth( )));
						imageView.setMinimumWidth(ScreenUtils.dip2px(context,resource.getWidth()));
						imageView.setImageBitmap(resource);
					}
				});
	}

	public static void displayImg3(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
		String imageUrl=url;
		if(!TextUtils.isEmpty(imageUrl)&&imageUrl.contains(ApiHelper.BASE_URL)&&!TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl()))
		{
			imageUrl=imageUrl.replace(ApiHelper.BASE_URL,DaoHelper.getInstance().GetBaseUrl());
		}
		Glide.with(context)
				.load(imageUrl)
				.asBitmap()
				.placeholder(placeholder)
				.error(placeholder)
				.fitCenter()
				.into(new BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(Bitmap resource) {
						imageView.setImageBitmap(resource);
					}
				});

	}

	public static void displayImg2(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
		String imageUrl=url;
		if(!TextUtils.isEmpty(imageUrl)&&imageUrl.contains(ApiHelper.BASE_URL)&&!TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl()))
		{
			imageUrl=imageUrl.replace(ApiHelper.BASE_URL,DaoHelper.getInstance().GetBaseUrl());
		}
		Glide.with(context)
				.load(imageUrl)
				.asBitmap()
				.placeholder(placeholder)
				.error(placeholder)
				.into(new BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(Bitmap resource) {
						imageView.setImageBitmap(resource);
					}
				});

	}

	public static void displayGif(Context context, String url, @DrawableRes int placeholder, ImageView view) {
		String imageUrl=url;
		if(!TextUtils.isEmpty(imageUrl)&&imageUrl.contains(ApiHelper.BASE_URL)&&!TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl()))
		{
			imageUrl=imageUrl.replace(ApiHelper.BASE_URL,DaoHelper.getInstance().GetBaseUrl());
		}
		Glide.with(context)
				.load(imageUrl)
				.asGif()
				.placeholder(placeholder)
				.error(placeholder)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.fitCenter()
				.into(view);
	}
	/**
	 * Takes a resource id rather than a URL, so no base-URL rewrite applies.
	 */
	public static void displayGif2(Context context, int URL, @DrawableRes int placeholder, ImageView view) {
		Glide.with(context)
				.load(URL)
				.asGif()
				.placeholder(placeholder)
				.error(placeholder)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.fitCenter()
				.into(view);
	}
	private static void initDebugTools() {
		// In LeakCanary's analyzer process it returns before KLog and Stetho are set up, so that
		// process gets neither.
		if (LeakCanary.isInAnalyzerProcess(sContext)) {
			// This process is dedicated to LeakCanary for heap analysis.
			// You should not init your app in this process.
			return;
		}
		KLog.init(true);
		Stetho.initializeWithDefaults(sContext);
	}

	public static Application getContext() {
		return sContext;
	}
}
