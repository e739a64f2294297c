/*
 * Builds the privacy statement dialog from layouts, a style and view ids looked up by name at run
 * time. Callers set the title, message and button texts with their listeners on the Builder, then
 * call create. create inflates the outer layout and fills a weighted content area with either a
 * scrolling TextView or a WebView. It then appends a bottom bar with the two buttons and wires
 * their clicks to the listeners. The dialog class adds nothing beyond Dialog, and its show only
 * passes through.
 */
package com.welretia.sdk.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatementDialog extends Dialog {

	public StatementDialog(Context context) {
		super(context);
	}

	public StatementDialog(Context context,int theme){
	    super(context,theme);
	}
	
	/**
	 * Holds settings until create runs; each setter returns the builder for chaining, and create
	 * reads whatever values are set at that moment.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private LinearLayout contentLayout;
		private ProtocalDialogCallback mCallback;
		
		/**
		 * -1 means the text's alpha is left unchanged; addCenterView applies only values of 0 or
		 * more.
		 */
		private float contentAlpha = -1;

		private DialogClickListener positiveButtonClickListener;
		private DialogClickListener negativeButtonClickListener;
		
		/**
		 * Set only when the message is loaded as a page; both button handlers destroy it after
		 * their listener returns.
		 */
		private WebView webView = null;

		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setmCallback(ProtocalDialogCallback callback){
			this.mCallback = callback;
			return this;
		}
		
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}


		/**
		 * Set the message display in the dialog
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 */
		public Builder setPositiveButtonClickListener(String positiveButtonText,
				DialogClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 */
		public Builder setNegativeButtonClickListener(String negativeButtonText,
				DialogClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Returns null when the inflated layout has no view named center_layout; otherwise returns
		 * the dialog, not yet shown. The message must be set, because its prefix chooses the
		 * content view.
		 */
		public StatementDialog create() {
			// 首先取得一个Layout Inflater
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 获得dialog布局对象, 并设置dialog样式
			final StatementDialog dialog = new StatementDialog(context, getResourceId("protocolDialog", "style"));
			// inflate布局，不要将布局中的宽高作为最终宽高
			View layout = inflater.inflate(getResourceId("dialog_protocol", "layout"), null);
			
			// set the dialog title
			((TextView) layout.findViewById(getResourceId("title", "id"))).setText(title);

			// Kept in a field because addCenterView and addCenterWebView add their content to this
			// container.
			contentLayout = layout.findViewById(getResourceId("center_layout", "id"));
			if(null == contentLayout) return null;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// A weight of 50 against the bottom bar's weight of 1 gives the content area nearly
			// all spare height when the parent shares space by weight.
			params.weight = 50;
			params.setMargins(
					(int) UiHelper.dp2px(context, centerLaoutLeftMarging),
					(int) UiHelper.dp2px(context, centerLaoutTopMarging),
					(int) UiHelper.dp2px(context, centerLaoutRightMarging),
					(int) UiHelper.dp2px(context, centerLaoutBottomMarging));
			contentLayout.setLayoutParams(params);

			// 以http开头的内容用WebView加载，否则按文本显示
			if (message.startsWith("http")) {
				addCenterWebView();
			}else{
				addCenterView();
			}

			// 添加底部按钮
			View bottomButtonLayout = inflater.inflate(
					getResourceId("protocol_base_dialog_bottom", "layout"), null);
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) UiHelper.dp2px(context, BottomButtonHeight));
			params.weight = 1;
			params.setMargins(
					(int) UiHelper.dp2px(context, BottomButtonLaoutLeftMarging),
					(int) UiHelper.dp2px(context, BottomButtonLaoutTopMarging),
					(int) UiHelper.dp2px(context, BottomButtonLaoutRightMarging),
					(int) UiHelper.dp2px(context, BottomButtonLaoutBottomMarging));
			bottomButtonLayout.setLayoutParams(params);
			((ViewGroup)layout).addView(bottomButtonLayout);

			
			// A null text hides that button; a text with no listener shows a button that does
			// nothing when tapped.
			if (positiveButtonText != null) { 
				((TextView) bottomButtonLayout.findViewById(getResourceId("positiveTextView", "id"))).setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					((TextView) bottomButtonLayout.findViewById(getResourceId("positiveTextView", "id")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The listener gets the dialog and BUTTON_POSITIVE and runs
									// before the WebView is destroyed; dismissing is left to the
									// listener.
									positiveButtonClickListener.onClick(dialog,
											 DialogInterface.BUTTON_POSITIVE);  
										if(webView!=null){
											webView.destroy();
										}
								}
							});
				}
			} else { 
				((TextView) bottomButtonLayout.findViewById(getResourceId("positiveTextView", "id")))
						.setVisibility(View.GONE);
			}
			// The negative button's view id is negativeButtonText, and it follows the same hide or
			// show rule as the positive button.
			if (negativeButtonText != null) { 
				((TextView) bottomButtonLayout.findViewById(getResourceId("negativeButtonText", "id")))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((TextView) bottomButtonLayout
							.findViewById(getResourceId("negativeButtonText", "id")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
										if(webView!=null){
											webView.destroy();
										}
								}
							});
				}
			} else { 
				((TextView) bottomButtonLayout.findViewById(getResourceId("negativeButtonText", "id")))
						.setVisibility(View.GONE);
			}

			// The whole layout is attached with addContentView at full width and wrapped height.
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			return dialog;
		}

		protected void addCenterView() {
			// 首先取得一个Layout Inflater
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 先对xml布局文件进行inflater中间类视图
			View centerLayout = inflater
					.inflate(getResourceId("protocol_dialog_content", "layout"), null);
			// 设置消息体的显示格式，区分布局对待
			TextView centerContent = ((TextView) centerLayout.findViewById(getResourceId("message", "id")));
			// The movement method lets the TextView scroll long text inside its own bounds.
			centerContent.setMovementMethod(ScrollingMovementMethod.getInstance()); // 手动让内容滚动
			centerContent.setText(message);
			// The bottom padding reuses the bottom bar's 12 dp bottom margin.
			centerContent.setPadding(0, 0, 0, (int) UiHelper.dp2px(context, BottomButtonLaoutBottomMarging));
			if (contentAlpha >= 0) {
				centerContent.setAlpha(contentAlpha);
			}
			contentLayout.addView(centerLayout);
		}

		protected void addCenterWebView() {
			// 首先取得一个Layout Inflater
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 先对xml布局文件进行inflater中间类视图
			webView = (WebView) inflater
					.inflate(getResourceId("protocol_dialog_webview", "layout"), null);
			webView.loadUrl(message);
			WebSettings webSettings = webView.getSettings();
			
			// Wide viewport plus overview mode lays the page out at its own viewport width and
			// zooms out to fit; pinch zoom stays on while the on-screen zoom buttons are hidden.
			webSettings.setUseWideViewPort(true);//自适应屏幕
			webSettings.setLoadWithOverviewMode(true);
			
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);//多点触摸
			webSettings.setDisplayZoomControls(false);//不显示缩放控件
			
			webView.setPadding(0, 0, 0, (int) UiHelper.dp2px(context, BottomButtonLaoutBottomMarging));
			contentLayout.addView(webView);
		}
		
		private int getResourceId(String name, String type) {
			return context.getResources().getIdentifier(name, type,
					context.getPackageName());
		}

		/**
		 * All margins and heights are in dp, converted by UiHelper.dp2px and cut to int where they
		 * are applied.
		 */
		private static final int centerLaoutLeftMarging = 20;
		private static final int centerLaoutTopMarging = 2;//内容显示的上边距
		private static final int centerLaoutRightMarging = 20;
		private static final int centerLaoutBottomMarging = 4;//内容显示的下边距
		private static final int BottomButtonHeight = 40;
		private static final int BottomButtonLaoutLeftMarging = 15;
		private static final int BottomButtonLaoutTopMarging = 12;//确定和取消按钮的上边距
		private static final int BottomButtonLaoutRightMarging = 15;
		private static final int BottomButtonLaoutBottomMarging = 12;
	}

	public interface DialogClickListener {
		void onClick(StatementDialog dialog, int which);
	}
	
	@Override
	public void show() {
		super.show();
	}
	
}
