package com.sollevik.dianxianzhiliaozhao.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.toast.ToastUtils;
import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.application.MyApplication;
import com.sollevik.dianxianzhiliaozhao.bean.ActivityGoto;
import com.sollevik.dianxianzhiliaozhao.bean.MessageEvent;
import com.sollevik.dianxianzhiliaozhao.interfacepackage.ItemClickListenerVoice;
import com.sollevik.dianxianzhiliaozhao.mvp.main.MainModel;
import com.sollevik.dianxianzhiliaozhao.mvp.main.MainPresenter;
import com.sollevik.dianxianzhiliaozhao.mvp.main.MainView;
import com.sollevik.dianxianzhiliaozhao.mvp.other.MvpFragment;
import com.sollevik.dianxianzhiliaozhao.ui.adapter.ComplexRecycleAdapter;
import com.sollevik.dianxianzhiliaozhao.util.DividerRVDecoration;
import com.sollevik.dianxianzhiliaozhao.util.VoiceUtil;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged article list loaded nine items at a time. The fetch is chosen by the "categorygtitle"
 * argument or the "categorygid" intent extra. Tapping an item's voice label plays, pauses or
 * resumes speech through vu.
 */
public class ComplexListFragment extends MvpFragment<MainPresenter>
        implements MainView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    ComplexRecycleAdapter complexRecycleAdapter;
    private View rootView = null;
    /**
     * Page numbers start at 1. Refresh resets this to 1 and load-more increments it before
     * fetching.
     */
    private int pageNo = 1;
    //设置每页最多显示9条记录
    private int pageSize = 9;
    MyApplication appcontext;
    private boolean isFirstvoice;
    SharedPreferences preferences;
    String doctor;
    private String complexcategorygid;
    ImageView mviewicon;
    VoiceUtil vu;

    @Override
    public void getDataSuccess(MainModel model) {
        // Items are appended only for result code "200" with a non-null article list. Any other
        // reply is dropped without a message, and items are never replaced here.
        if ("200".equals(model.getResultcode())) {
            if (model.getResultvalue().getArticleItem() != null) {
                complexRecycleAdapter.addDatas(model.getResultvalue().getArticleItem());
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // doctor stays null when the argument is absent, which sends dopage to its final generic
        // request.
        if (getArguments() != null && getArguments().get("categorygtitle") != null) {
            doctor = getArguments().get("categorygtitle").toString();
        }

    }

    public static ComplexListFragment newInstance() {
        return new ComplexListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null categorygid makes dopage ignore doctor entirely.
        if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("categorygid") != null) {
            complexcategorygid = getActivity().getIntent().getStringExtra("categorygid");
        }
        dopage();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_complex_list, container, false);
        ButterKnife.bind(this, rootView);
        Baseinit();
        return rootView;
    }

    /**
     * Issues one request for the current pageNo. When categorygid is set but the intent lacks
     * "categorygtitle", or doctor is "qadetail" without "aid", nothing is requested and the list
     * stays as it is.
     */
    public void dopage() {
        if (complexcategorygid == null) {
            if ("doctor".equals(doctor)) {
                mvpPresenter.complexRetrofitRxjava("0", "doctor", Integer.toString(pageNo), Integer.toString(pageSize));
            } else if ("home".equals(doctor)) {
                mvpPresenter.complexRetrofitRxjava("index", "首页", Integer.toString(pageNo), Integer.toString(pageSize));
            } else if ("qadetail".equals(doctor)) {
                if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("aid") != null) {
                    mvpPresenter.getQadetailRetrofitRxjava(getActivity().getIntent().getStringExtra("aid"), Integer.toString(pageNo), Integer.toString(pageSize));
                }
            } else if ("homedoctor".equals(doctor)) {
                mvpPresenter.complexRetrofitRxjava("doctor", "医生", Integer.toString(pageNo), Integer.toString(pageSize));
            } else if ("homelife".equals(doctor)) {
                mvpPresenter.complexRetrofitRxjava("life", "生活", Integer.toString(pageNo), Integer.toString(pageSize));
            } else {
                mvpPresenter.complexRetrofitRxjava(Integer.toString(pageNo), Integer.toString(pageSize));
            }
        } else if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("categorygtitle") != null) {
            mvpPresenter.complexRetrofitRxjava(complexcategorygid, getActivity().getIntent().getStringExtra("categorygtitle"), Integer.toString(pageNo), Integer.toString(pageSize));
        }

    }

    /**
     * Any message other than "start" counts as stopped. It clears the label tag so the next tap on
     * that item starts speech afresh instead of resuming.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessage(MessageEvent event) {
        if (mviewicon != null) {
            if (event.getMessage().equals("start")) {
                mviewicon.setImageResource(R.mipmap.voiceplayer);
            } else {
                viewtag.setTag(null);
                mviewicon.setImageResource(R.mipmap.voicestop);
            }
        }
    }

    /**
     * viewtag is the label last tapped. Its tag is null when not started, "true" when playing and
     * "false" when paused. cposition is that item's position, with -1 meaning none yet.
     */
    View viewtag;
    int cposition = -1;

    @SuppressLint("WrongConstant")
    private void Baseinit() {
        appcontext = (MyApplication) getActivity().getApplicationContext();
        preferences = getActivity().getSharedPreferences("first", Context.MODE_PRIVATE);
        isFirstvoice = preferences.getBoolean("isfirstvoice", true);
        vu = MyApplication.vu;
        // The subscription exists only when the speech helper was available at setup time.
        if (vu != null) {    //订阅广播  EventBus
            EventBus.getDefault().register(this);
        }
        // Six-span vertical grid.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 6, RecyclerView.VERTICAL, false));
        complexRecycleAdapter = new ComplexRecycleAdapter(getActivity(), false);
        recyclerView.setAdapter(complexRecycleAdapter);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGoto.style(getActivity(), "14", getString(R.string.toolbar_freeonlineask), "");
            }
        });
        complexRecycleAdapter.setOnItemClickListener(new ItemClickListenerVoice() {
            @Override
            public void Onclick(View view, int cpositions) {
            }

            @Override
            public void OnLongClick(View view, int cpositions) {
            }

            @Override
            public void Onclick(View view, int cpositions, String content, ImageView viewicon) {
                //第一次进入应用 语音播报框
                voicecheck();
                // A different item was tapped while another had been tapped. Stop the old speech,
                // reset its icon, then start the new one and make it current.
                if (viewtag != null && cposition != cpositions) {
                    vu.stop(); //停止上一个语音
                    mviewicon.setImageResource(R.mipmap.voicestop);  //修改上一个label 图标
                    viewicon.setImageResource(R.mipmap.voiceplayer); //修改当前图标
                    vu.batchSpeak(content);//播放当前语音
                    mviewicon = viewicon;
                    cposition = cpositions;
                    viewtag = view;
                    viewtag.setTag("true"); //给label 设置状态标识
                } else {
                    viewtag = view;
                    cposition = cpositions;
                    // A null tag means this item has not started yet, so speak it from the
                    // beginning.
                    if (viewtag.getTag() == null) {
                        vu.batchSpeak(content);                    //播放语音
                        viewicon.setImageResource(R.mipmap.voiceplayer);   //修改播放图标
                        viewtag.setTag("true");        //给label 设置状态标识
                    } else {
                        if ("false".equals(viewtag.getTag())) {       //如果播放状态标识是false  开始播放重新设置播放标识为true
                            vu.resume();
                            viewicon.setImageResource(R.mipmap.voiceplayer);
                            viewtag.setTag("true");
                        } else {                                     // 否则暂停播放重新设置播放标识为false
                            vu.pause();
                            viewtag.setTag("false");
                            viewicon.setImageResource(R.mipmap.voicestop);
                        }
                    }
                    // Kept so a later tap on another item, an event or onPause can reset this
                    // icon.
                    mviewicon = viewicon;         //得到播放图标用作修改操作
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The net effect is that every case except doctor equal to "doctor" gets the divider.
        if (doctor == null || (!"doctor".equals(doctor)) || "qadetail".equals(doctor) || "homelife".equals(doctor)) {
            recyclerView.addItemDecoration(new DividerRVDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        View refreshView = LayoutInflater.from(appcontext).inflate(R.layout.refresh_view, null);
        final TextView title = (TextView) refreshView.findViewById(R.id.title);
        swipeRefreshLayout.setFooterView(refreshView);

        swipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset pageNo before dopage so page 1 is requested, and clear old items before
                // new ones are appended.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        complexRecycleAdapter.clearAdapter();
                        dopage();
                        complexRecycleAdapter.notifyDataSetChanged();
                        // Refresh is marked finished as soon as dopage returns, not when the data
                        // arrives.
                        swipeRefreshLayout.finishRefresh();
                        ToastUtils.show(getString(R.string.refresh_complete));
                    }
                });
            }

            @Override
            public void onLoading() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request, so the next page is fetched. Items are
                        // appended after the existing ones.
                        pageNo++;
                        dopage();
                        swipeRefreshLayout.finishLoadmore();
                        ToastUtils.show(getString(R.string.loader_complete));
                    }
                });
            }

            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
                // States 1, 2 and 3 map to pull, release and refreshing texts. Any other state
                // leaves the text unchanged.
                switch (pullState) {
                    case 1:
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.pull_to_refresh));
                        break;
                    case 2:
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.loosen_refresh));
                        break;
                    case 3:
                        swipeRefreshLayout.setRefreshViewText(getString(R.string.refreshing));
                        break;
                }
            }

            @Override
            public void onLoadmorePullStateChange(float v, int pullState) {
                switch (pullState) {
                    case 1:
                        title.setText(getString(R.string.pull_up_loader));
                        break;
                    case 2:
                        title.setText(getString(R.string.loosen_loader));
                        break;
                    case 3:
                        title.setText(getString(R.string.loadering));
                        break;
                }
            }
        });
    }

    /**
     * Leaving the screen stops speech and resets the icon and tag, so returning needs a fresh tap
     * to start from the beginning.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (vu != null) {
            vu.stop();
        }
        if (mviewicon != null) {
            mviewicon.setImageResource(R.mipmap.voicestop);
        }
        if (viewtag != null) {
            viewtag.setTag(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //收听科普提示dialog
    public void voicecheck() {
        // isFirstvoice is read once in Baseinit; 点击继续 clears it along with the stored flag.
        if (isFirstvoice) {
            //当语音没有被取消则弹出框
            new AlertDialog.Builder(getActivity()).setTitle("语音播报提醒")
                    .setMessage("使用语音播报功能需要获取手机内存权限和设备信息")
                    .setPositiveButton("点击继续", (dialog, which) -> {
                        SharedPreferences.Editor edits = preferences.edit();
                        edits.putBoolean("isfirstvoice", false);
                        edits.commit();
                        isFirstvoice = false;
                        appcontext.myinitvoice();
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, which) -> {
                SharedPreferences.Editor editx = preferences.edit();
                // Cancel keeps the flag true, so the prompt appears on the next tap, and speech is
                // not initialised.
                editx.putBoolean("isfirstvoice", true);
                editx.commit();
                dialog.dismiss();
            }).show();

        } else {//否则语音初始化
            appcontext.myinitvoice();
        }
    }
}
