package com.sollevik.dianxianzhiliaozhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.adapter.ActivitiesImgFlowAdapter;
import com.sollevik.dianxianzhiliaozhao.adapter.ProfessorAdapter;
import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;
import com.sollevik.dianxianzhiliaozhao.application.MyApplication;
import com.sollevik.dianxianzhiliaozhao.bean.News;
import com.sollevik.dianxianzhiliaozhao.bean.Reason;
import com.sollevik.dianxianzhiliaozhao.bean.ResponseData;
import com.sollevik.dianxianzhiliaozhao.bean.configItem;
import com.sollevik.dianxianzhiliaozhao.util.GsonUtil;
import com.sollevik.dianxianzhiliaozhao.weidgt.CircleFlowIndicator;
import com.sollevik.dianxianzhiliaozhao.weidgt.ViewFlow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * Doctor list for the category named by the "KEY" extra, with pull-to-refresh, paged load-more and
 * an image carousel filled from a config request.
 */
public class ProfessorActivity extends BaseActivity implements View.OnClickListener {
	configItem configItem;
	ZrcListView listView;
	ArrayList<News> news;
	private ImageView title_mv;
	private TextView title_tv;
	private ProfessorAdapter adapter;
	private RelativeLayout layout_no_data;
	private MyApplication appContext;
	private ViewFlow main_viewflow;
	private CircleFlowIndicator main_viewflowindic;
	private TextView phone_number;
	private List<Reason> reasonList;
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	private int pageNo = 1;
	private int pageSize = 10;
	boolean refresh = false;
	String imageaddress;
	String referUrl;		//广告链接
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reason_activity);
		init();
	}

	
	/**
	 * 初始化函数
	 */
	public void init() {
		// 从xml中找到ViewFlow
		main_viewflow = (ViewFlow) findViewById(R.id.main_viewflow);
		// 红色小圆圈
		main_viewflowindic = (CircleFlowIndicator) findViewById(R.id.main_viewflowindic);
		// 设置缓存区域
		main_viewflow.setmSideBuffer(5);
		// 设置显示器的小圆圈
		Display display = getWindowManager().getDefaultDisplay();
		main_viewflowindic.setCircleCount(display.getWidth(),
				5);
		main_viewflow.setFlowIndicator(main_viewflowindic);
		// 设置播放时长
		main_viewflow.setTimeSpan(5000);
		main_viewflow.setSelection(0); // 设置初始化位置
		main_viewflow.startAutoFlowTimer(); // 开始轮播
	
		appContext = (MyApplication) getApplication();
		// With no network the carousel gets the no-argument adapter right away, the same adapter
		// the config request's failure path sets.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(ProfessorActivity.this, "没有网络，请获取网络！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
			intent.putExtra("extra_prefs_show_button_bar", true);
			intent.putExtra("wifi_enable_next_on_connect", true);
			startActivity(intent);
			main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(this));
		}
		// The loader is initialised before listView.refresh() below starts loading rows, which may
		// display images.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		title_tv = (TextView) findViewById(R.id.title_tv_center);
		// 标题
		title_tv.setText(getIntent().getExtras().getString("KEY"));
		getconfigItem("1", "1");
		title_mv = (ImageView) findViewById(R.id.title_mv);
		title_mv.setOnClickListener(this);
		// 获取控件
		listView = (ZrcListView) findViewById(R.id.listview);
		// 设置下拉头样式
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);// 设置文字颜色
		header.setCircleColor(0xff33bbee);// 设置圈圈颜色
		listView.setHeadable(header);
		// 设置加载更多样式
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);// 设置圈圈颜色
		listView.setFootable(footer);
		// 设置列表项出现动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		// 设置刷新回调
		listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});
		// 设置加载更多回调
		listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});
		// 设置适配器
		adapter = new ProfessorAdapter(this);
		listView.setAdapter(adapter);
		// refresh() clears the adapter, so it runs only after setAdapter has made the adapter the
		// list's data source.
		listView.refresh();
		// ListView点击事件
		listView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent,
					View view, int position, long id) {
				News news=adapter.getItem(position);
 				 // Every field is turned into a string with +"", so a null field arrives as the
 				 // text "null".
 				 Intent intent=new Intent();
				 intent.setClass(ProfessorActivity.this, DoctorDetailIntroduce.class);
				 intent.putExtra("id",news.get_ID()+"");
				 intent.putExtra("title", news.get_Title()+"");
				 intent.putExtra("desc",  news.get_Description()+"");
				 intent.putExtra("photo", news.get_Source()+"");
				 intent.putExtra("KEY", getIntent().getExtras().getString("KEY"));
				 startActivity(intent);
			};

			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
			}
		});
	}

	
	/**
	 * 刷新
	 */
	private void refresh() {
		// The shared response handler reads this flag to decide whether to report to the pull
		// header or to the load-more footer.
		refresh = true;
		// 默认加载第一页
		pageNo = 1;
		// 清除数据
		adapter.clearAdapter();
		// 刷新列表
		getAllStatusList("1", "1",getIntent().getExtras().getString("KEY"), pageNo, pageSize);
	}

	/**
	 * 加载
	 */
	private void loadMore() {
		refresh = false;
		// pageNo++页码+1
		pageNo++;
		getAllStatusList("1", "1",getIntent().getExtras().getString("KEY"), pageNo, pageSize);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_mv:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 根据接口获得的数据添加到adapter中供listView显示
	 * 
	 * @param pageNo
	 */
	protected void getAllStatusList(String name, String pwd,
			String title, int pageNo, int pageSize) {
		// An empty adapter always asks for page 1. Example: if the first page came back empty, a
		// load-more with pageNo 2 still requests page 1.
		int page = adapter.getCount() == 0 ? 1 : pageNo;
		asyncHttpClient.get(HttpConstants.NewsList, HttpConstants.NewsList(
				"1", "1",getIntent().getExtras().getString("KEY"),
				page + "", pageSize + ""), new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = new String(responseBody);
				// 解析json
				ResponseData responseData = GsonUtil.fromJson(
						result, ResponseData.class);
				if (responseData.getResultcode().equals("200")) {
					// news holds only the latest page; onFinish reads it to decide whether
					// load-more should stop.
					news = responseData.getResultvalue().getNews();
					if (news != null && news.size() > 0) {
						adapter.addData(news);
						adapter.notifyDataSetChanged();
						if (refresh) {
							listView.setRefreshSuccess("加载成功"); // 通知刷新成功
							// Load-more is switched on only after a refresh returns at least one
							// item.
							listView.startLoadMore();// 开启LoadingMore功能
						} else {
							listView.setLoadMoreSuccess();
						}
					} else if (refresh) {
						listView.setRefreshSuccess("加载成功"); // 空列表也结束刷新
					}
				} else {
					Toast.makeText(ProfessorActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					if (refresh) {
						listView.setRefreshFail("加载失败");
					} else {
						listView.stopLoadMore();
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after both success and failure, so the empty-state view follows
				// the adapter count either way.
				if (adapter.getCount() == 0) {
					layout_no_data.setVisibility(View.VISIBLE);
				} else {
					layout_no_data.setVisibility(View.GONE);
				}
				// A load-more that returns a missing or empty page turns load-more off, so the
				// footer stops asking for further pages.
				if (!refresh && (news == null || news.size() == 0)) {
					listView.stopLoadMore();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(ProfessorActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				if (refresh) {
					listView.setRefreshFail("加载失败");
				} else {
					listView.stopLoadMore();
				}
			}
		});

	}

	/**
	 * 获得广告图片
	 * 
	 * @param name
	 * @param pwd
	 */
	protected void getconfigItem(String name, String pwd) {
		// The carousel's image address comes from getAbout() and its link from getReferUrl(). On
		// failure the no-argument adapter is used instead.
		asyncHttpClient.get(HttpConstants.Get_ConfigFive,
				HttpConstants.Get_Version("1", "1"),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						// 解析json
						ResponseData responseData = GsonUtil
								.fromJson(result, ResponseData.class);
						// A code other than "200" leaves the carousel adapter unchanged, which may
						// still be the no-network adapter set in init().
						if (responseData.getResultcode().equals("200")) {
							configItem = responseData.getResultvalue()
									.getConfigItem();
							if (configItem != null) {
								imageaddress = configItem.getAbout();
								referUrl = configItem.getReferUrl();
								main_viewflow
										.setAdapter(new ActivitiesImgFlowAdapter(
												ProfessorActivity.this,
												imageaddress, referUrl));
							}
						} else {
							Toast.makeText(ProfessorActivity.this, "获取数据失败", Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(ProfessorActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
						main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(
								ProfessorActivity.this));

					}
				});
	}
}
