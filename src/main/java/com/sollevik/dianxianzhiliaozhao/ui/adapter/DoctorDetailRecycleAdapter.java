/*
 * Drives the RecyclerView of a doctor detail page. Position 0 is a header built from one Doctor,
 * and each later position shows one entry of that doctor's info list. addDatas stores the doctor
 * and appends its entries to darticlelist, while clearAdapter resets both; each of them calls
 * notifyDataSetChanged. getItemViewType picks the header or body type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder dispatches on the holder class. Header taps open the
 * booking flow or a web page, and a body-row tap opens DetailActivity with that entry's fields.
 */
package com.sollevik.dianxianzhiliaozhao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeButton;
import com.bumptech.glide.Glide;
import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.bean.ActivityGoto;
import com.sollevik.dianxianzhiliaozhao.bean.Doctor;
import com.sollevik.dianxianzhiliaozhao.ui.activity.DetailActivity;
import com.sollevik.dianxianzhiliaozhao.ui.activity.WebViewActivity;
import com.sollevik.dianxianzhiliaozhao.ui.widget.CircleImageView;
import com.sollevik.dianxianzhiliaozhao.ui.widget.GlideRoundTransform;

import java.util.ArrayList;

/**
 * 注意：本适配器用于医生详情页面的列表
 */

public class DoctorDetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType: TYPE_DOCTOR_TOP for position 0 and TYPE_DOCTOR_BODY for every
     * other position.
     */
    public static final int TYPE_DOCTOR_TOP =1;
    public static final int TYPE_DOCTOR_BODY =2;
    /**
     * Body rows read from this list at index position - 1. It grows only through addDatas and
     * empties only through clearAdapter.
     */
    ArrayList<Doctor> darticlelist = new ArrayList<Doctor>();
    /**
     * Starts as an empty Doctor so the header binding and getItemCount have an object to read
     * before addDatas runs.
     */
    Doctor doctordetail = new Doctor();
    private Context context;

    public DoctorDetailRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加数据
     */
    public void addDatas(Doctor doctordetail) {
        // The doctor is stored first so the header shows the new values. Entries are appended
        // rather than replaced, so calling this twice without clearAdapter keeps the earlier rows
        // as well.
        this.doctordetail=doctordetail;
        darticlelist.addAll(this.doctordetail.getInfolist());
        notifyDataSetChanged();
    }
    /**
     * 清空数据
     */
    public void clearAdapter() {
        doctordetail = new Doctor();
        darticlelist.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_DOCTOR_TOP:
                viewHolder = new HolderProfessorTop(LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_detail_top, parent, false));
                break;
            case TYPE_DOCTOR_BODY:
                viewHolder = new HolderProfessorBody(LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_detail_item, parent, false));
                break;
            default:
                // Not reached with the types getItemViewType returns, since it yields only the two
                // constants; any other type would return a null holder.
                Log.d("error","viewholder is null");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderProfessorTop) {
            bindHolderProfessorTop((HolderProfessorTop) holder, position);
        } else if (holder instanceof HolderProfessorBody) {
            bindHolderProfessorBody((HolderProfessorBody) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the header. A doctor with 3 entries gives 4 positions: 0 for
        // the header and 1 to 3 for the entries.
        return doctordetail.getInfolist().size()+1;
    }

    private void bindHolderProfessorTop(HolderProfessorTop holder, int position) {
        // When a width is present, dwidth and dheight are parsed to pixels, so "200" and "200"
        // load a 200 by 200 image. Otherwise the picture is requested at 40 by 40. Both paths go
        // through GlideRoundTransform.
        if (doctordetail != null&&doctordetail.getDwidth()!=null) {
            Glide.with(context).load(doctordetail.getDimgurl())
                    .override(Integer.parseInt(doctordetail.getDwidth()),Integer.parseInt(doctordetail.getDheight()))
                    .transform(new GlideRoundTransform(context)).into(holder.doctorHeadCiv);
        }else {
            Glide.with(context).load(doctordetail.getDimgurl()).override(40,40).transform(new GlideRoundTransform(context)).into(holder.doctorHeadCiv);
        }
        // Each of the three stats is a "label:value" string, so "label:42" puts "label" in the
        // label view and "42" in the number view. A string whose split does not give exactly two
        // parts is skipped. Because split drops trailing empty parts, "label:" gives one part and
        // is skipped too. A skipped view keeps whatever text it already had.
        if (doctordetail.getDasknumber()!=null&&doctordetail.getDasknumber().split(":").length==2){
            holder.yuyueNumberTvId.setText(doctordetail.getDasknumber().split(":")[1]);
            holder.yuyueTvId.setText(doctordetail.getDasknumber().split(":")[0]);
        }
        if (doctordetail.getDpeoplehot()!=null&&doctordetail.getDpeoplehot().split(":").length==2){
            holder.zixunliangNumberTvId.setText(doctordetail.getDpeoplehot().split(":")[1]);
            holder.zixunliangTvId.setText(doctordetail.getDpeoplehot().split(":")[0]);
        }
        if (doctordetail.getDscore()!=null&&doctordetail.getDscore().split(":").length==2){
            holder.hzhpNumberTvId.setText(doctordetail.getDscore().split(":")[1]);
            holder.hzhpTvId.setText(doctordetail.getDscore().split(":")[0]);
        }
        holder.doctorNameTv.setText(doctordetail.getDname());
        holder.doctorPositionTv.setText(doctordetail.getDposition());
    }

    private void bindHolderProfessorBody(HolderProfessorBody holder, int position) {
        // Position 0 is the header, so body position 1 maps to darticlelist index 0.
        holder.doctorTitleTv.setText(darticlelist.get(position - 1).getDtitle());
        SpannableString spannableString = new SpannableString(darticlelist.get(position - 1).getDdesc()+">>>点击查看详情");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
        // The appended suffix is 9 characters long (">>>" plus six), so the span from length - 9
        // to length colors exactly that suffix. For example, a 20-character description gives a
        // 29-character string with the span covering 20 to 29. Changing the suffix text means
        // changing the 9 as well.
        spannableString.setSpan(foregroundColorSpan , spannableString.length()- 9, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan=new UnderlineSpan();
        // This uses the same range as the color span, so the suffix is both blue and underlined.
        spannableString.setSpan(underlineSpan , spannableString.length()- 9, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.doctorDescTv.setText(spannableString);
        // Each entry's own dwidth and dheight strings are parsed for the size, and a non-numeric
        // value throws NumberFormatException while binding.
        Glide.with(context).load(darticlelist.get(position - 1).getDimgurl())
                .override(Integer.parseInt(darticlelist.get(position - 1).getDwidth()),Integer.parseInt(darticlelist.get(position - 1).getDheight())).into(holder.doctorIv);
        // position comes from this bind, and each bind replaces the listener, so a recycled row
        // opens the entry it currently shows.
        holder.doctorDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's extras come from the clicked row; gstyle and the title come from
                // doctordetail, the header doctor. A "" + prefix turns a null into the text
                // "null", while alink and gstyle are passed as they are.
                Intent intent = new Intent();
                intent.setClass(context, DetailActivity.class);
                intent.putExtra("aid", ""+darticlelist.get(position - 1).getDid());
                intent.putExtra("atitle", ""+darticlelist.get(position - 1).getDtitle());
                intent.putExtra("adesc", ""+darticlelist.get(position - 1).getDdesc());
                intent.putExtra("aphoto",""+darticlelist.get(position - 1).getDimgurl());
                intent.putExtra("alink",darticlelist.get(position - 1).getDlink());
                intent.putExtra("gstyle",doctordetail.getGstyle());
                intent.putExtra("categorygtitle",doctordetail.getGtitle()+"详情");
                context.startActivity(intent);
            }

        });
    }

    private void bindHolderProfessorBottom(HolderProfessorBottom holder, int position) {
        holder.freeonlineaskTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("alink",doctordetail.getDbusinesslink());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return TYPE_DOCTOR_TOP;
        }else {
            return TYPE_DOCTOR_BODY;
        }
    }
    /**
     * The booking and asking listeners are attached once in the constructor, not on bind. They
     * read doctordetail when tapped, so they see the doctor stored most recently.
     */
    public class HolderProfessorTop extends RecyclerView.ViewHolder {
        CircleImageView doctorHeadCiv;//医生头像
        TextView doctorNameTv;//医生名称
        TextView doctorPositionTv;//医生职位
        TextView yuyueNumberTvId;//预约数量
        TextView yuyueTvId;//预约标签
        TextView zixunliangNumberTvId;//咨询量数值
        TextView zixunliangTvId;//咨询量标签
        TextView hzhpNumberTvId;//患者好评数值
        TextView hzhpTvId;//患者好评标签
        ShapeButton bookingBtn;//预约
        ShapeButton askingBtn;//提问

        public HolderProfessorTop(@NonNull View itemView) {
            super(itemView);
            doctorHeadCiv = itemView.findViewById(R.id.doctor_head_pic);
            doctorNameTv = itemView.findViewById(R.id.doctor_name_tv);//医生名称
            doctorPositionTv = itemView.findViewById(R.id.doctor_position_tv);//医生职位
            yuyueNumberTvId = itemView.findViewById(R.id.yuyue_number_tv_id);//预约数量
            yuyueTvId = itemView.findViewById(R.id.yuyue_tv_id);//预约标签
            zixunliangNumberTvId = itemView.findViewById(R.id.zixunliang_number_tv_id);//咨询量数值
            zixunliangTvId = itemView.findViewById(R.id.zixunliang_tv_id);//咨询量标签
            hzhpNumberTvId = itemView.findViewById(R.id.hzhp_number_tv_id);//患者好评数值
            hzhpTvId = itemView.findViewById(R.id.hzhp_tv_id);//患者好评标签
            bookingBtn = itemView.findViewById(R.id.booking_btn);//预约
            askingBtn  = itemView.findViewById(R.id.asking_btn);//提问
            bookingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Passes fixed style, title and id arguments to ActivityGoto.style. The
                    // context must be an Activity, or the cast throws ClassCastException.
                    ActivityGoto.style(((Activity)context),"15","挂号","");
                }
            });
            askingBtn .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The link is read at tap time, so it belongs to whichever doctor addDatas or
                    // clearAdapter stored last.
                    intent.putExtra("alink",doctordetail.getDbusinesslink());
                    context.startActivity(intent);
                }
            });
        }
    }

    public class HolderProfessorBody extends RecyclerView.ViewHolder {
        TextView doctorTitleTv;//标题
        TextView doctorDescTv;//详情
        ImageView doctorIv;//图片
        TextView usernameTv;//用户名
        TextView userdateTv;//用户提问的日期
        LinearLayout doctorDetailLl;
        public HolderProfessorBody(@NonNull View itemView) {
            super(itemView);
            doctorTitleTv = itemView.findViewById(R.id.doctor_title_tv);//标题
            doctorDescTv = itemView.findViewById(R.id.doctor_desc_tv);//详情
            doctorIv = itemView.findViewById(R.id.doctor_iv);//图片
            doctorDetailLl = itemView.findViewById(R.id.doctor_detail_ll);
        }
    }

    public class HolderProfessorBottom extends RecyclerView.ViewHolder {
        TextView freeonlineaskTv;
        public HolderProfessorBottom(@NonNull View itemView) {
            super(itemView);
            freeonlineaskTv = itemView.findViewById(R.id.freeonlineask_tv);
        }
    }

}
