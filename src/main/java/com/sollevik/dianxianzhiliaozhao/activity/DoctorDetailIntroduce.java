package com.sollevik.dianxianzhiliaozhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.adapter.HealthGoodDoctorIntroduceAdapter;
import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;
import com.sollevik.dianxianzhiliaozhao.bean.ResponseData;
import com.sollevik.dianxianzhiliaozhao.bean.newsItem;
import com.sollevik.dianxianzhiliaozhao.util.GsonUtil;
import com.sollevik.dianxianzhiliaozhao.util.SharedUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

/**
 * Doctor detail screen. A header holds the profile fields and the booking and consult buttons, and
 * the list below it shows the tag entries from one request keyed by the "id" extra.
 */
public class DoctorDetailIntroduce extends BaseActivity {
	Intent intent;
	ListView listView;
	private ImageView title_mv;
	private ImageView doctor_head_pic;
	private ImageView show_type_shared;
	TextView doctor_name_tv, yuyue_tv, zixunliang_tv, hzhp_tv, more,
			doctor_job_tv, yuyue_number_tv;
	Button booking_btn, asking_btn;
	LinearLayout headLayout;
	newsItem newsItem;
	
	private HealthGoodDoctorIntroduceAdapter adapter;
	
	
	
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	// 分享的链接
	String address = "http://share.example/appdx36/article.aspx?id=";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏TitleBar
		getActionBar().hide();
		setContentView(R.layout.healthygood_doctor_detail2);
		// The views must be found first, because init() attaches headLayout to listView and sets
		// listeners on the header widgets.
		initfindbyid();
		init();
	}

	private void init() {
		intent = getIntent();
		
		// 1.添加头部
		listView.addHeaderView(headLayout, null, true);

		adapter = new HealthGoodDoctorIntroduceAdapter(this);
		listView.setAdapter(adapter);		

		// 网络访问
		getNewsTag("1", "1",getIntent().getStringExtra("id"));
	
		//返回键
		title_mv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//分享
		show_type_shared.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The share text uses only the extras this screen was started with, not the
				// fetched newsItem, so sharing works before the request returns.
				if (intent != null) {
					String shareTitle = intent.getStringExtra("title");
					String shareDesc = intent.getStringExtra("desc");
					String hzdesc = "...小伙伴们赶紧来看看吧.."
							+ address
							+ intent.getStringExtra("id");

					SharedUtil.showShare(DoctorDetailIntroduce.this,
							shareTitle + "-" + shareDesc + hzdesc,
							intent.getStringExtra("photo"), false, null, false,
							address + intent.getStringExtra("id"));
				}
			}
		});
		//ListView点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every row opens DetailActivity with the extras this screen received; position
				// and id are not read, so all rows pass the same id, title, desc, photo and KEY.
				Intent intent = new Intent();
				intent.setClass(DoctorDetailIntroduce.this, DetailActivity.class);
				intent.putExtra("id", DoctorDetailIntroduce.this.intent
						.getStringExtra("id"));
				intent.putExtra("title", DoctorDetailIntroduce.this.intent
						.getStringExtra("title"));
				intent.putExtra("desc", DoctorDetailIntroduce.this.intent
						.getStringExtra("desc"));
				intent.putExtra("photo", DoctorDetailIntroduce.this.intent
						.getStringExtra("photo"));
				intent.putExtra("KEY", DoctorDetailIntroduce.this.intent
						.getStringExtra("KEY"));
				startActivity(intent);
			}
		});
		
		//在线咨询
		asking_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DoctorDetailIntroduce.this,
						WebViewActivity.class);
				intent.putExtra("KEY", "在线咨询");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			
			}
		});
		
		//预约按钮
		booking_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override	
			public void onClick(View v) {
				Intent intent = new Intent(DoctorDetailIntroduce.this,
						BookingActivity.class);
				intent.putExtra("KEY", "预约热线");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
		});
	}

	// 初始化控件
	private void initfindbyid() {
		// 列表
		listView = (ListView) findViewById(R.id.listview);
		// 将自定义布局文件设置给headerView
		headLayout = (LinearLayout) View.inflate(this,
				R.layout.healthygood_doctor_detail2_head, null);

		// The header is inflated with no parent and is not part of the content view, so its
		// widgets are looked up in headLayout.
		title_mv = (ImageView) headLayout.findViewById(R.id.title_mv);//标题栏返回键

		show_type_shared = (ImageView) headLayout.findViewById(R.id.share_white_iv);//分享键	

		doctor_head_pic = (ImageView) headLayout
				.findViewById(R.id.doctor_head_pic);// 医生头像

		doctor_name_tv = (TextView) headLayout
				.findViewById(R.id.doctor_name_tv_id); // 医生名称
		
		doctor_job_tv = (TextView) headLayout
				.findViewById(R.id.doctor_job_tv_id); // 医生工作
		
		yuyue_tv = (TextView) headLayout.findViewById(R.id.yuyue_tv_id);// 是否可以预约
		
		yuyue_number_tv = (TextView) headLayout
				.findViewById(R.id.yuyue_number_tv_id);// 可以预约人数
		
		zixunliang_tv = (TextView) headLayout.findViewById(R.id.zixunliang_tv_id);// 点击次数

		hzhp_tv = (TextView) headLayout.findViewById(R.id.hzhp_tv_id);// 患者好评

		booking_btn = (Button) headLayout.findViewById(R.id.booking_btn);// 预约热线 

		asking_btn = (Button) headLayout.findViewById(R.id.asking_btn);// 在线咨询

		
		
	}
	protected void getNewsTag(String name, String pwd, String id) {
		// Only id reaches the query; the first two values are always "1" and "1".
		asyncHttpClient.get(HttpConstants.NewsTag,HttpConstants.NewsTag("1","1",id), new AsyncHttpResponseHandler() {
			
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = new String(responseBody);

				ResponseData responseData = GsonUtil.fromJson(
						result, ResponseData.class);
				// Only resultcode "200" fills the header; any other code shows the same toast as a
				// network failure, and a null newsItem leaves the header blank with no message.
				if (responseData.getResultcode().equals("200")) {
					newsItem = responseData.getResultvalue().getNewsItem();//获取数据
					if (newsItem != null) {
						// 获取图片
						ImageLoader.getInstance().displayImage(newsItem.get_Source(), doctor_head_pic, options);						
						doctor_name_tv.setText(newsItem.get_Title());
						doctor_job_tv.setText(newsItem.get_Doctor());															
						hzhp_tv.setText(newsItem.get_Grade());
						// Appending "" passes a string; a number passed straight to setText would
						// be taken as a string resource id.
						zixunliang_tv.setText(newsItem.get_Click()+"");
						// 格式为 "人数:预约状态"，格式不符时忽略
						try {						
							// Example: "12:可预约" puts "12" in yuyue_number_tv and "可预约" in
							// yuyue_tv. With no colon, or a null value, the exception is thrown
							// before either field is set, so both keep their layout text.
							String[] NRsns=newsItem.get_NRsn().split("\\:");
							yuyue_tv.setText(NRsns[1]);
							yuyue_number_tv.setText(NRsns[0]);
						} catch (Exception e) {
						}						
						adapter.addData(newsItem.getTagTables());
					}
				} else {
					Toast.makeText(DoctorDetailIntroduce.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(DoctorDetailIntroduce.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		});
	}


}
