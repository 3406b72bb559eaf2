/*
 * Shows one contact's detail screen: a name, one or more phone numbers in a list, and buttons for
 * editing, texting and calling. onCreate reads the name, number, type and contact id from the
 * launching intent and then decides the rows. When the name matches the stored call-back line
 * record, every stored agent number becomes a row and that record's logo is loaded as the avatar.
 * Otherwise the single passed number is the only row. Tapping a row or the dial button hands a
 * name and number to DialBackActivity, while onClick routes the toolbar and action buttons.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.telebook.GroupMemberBean;
import com.torrevo.org.utils.AppUtils;
import com.shy.andbase.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TelDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.message_root)
    LinearLayout messageRoot;
    @BindView(R.id.dail_root)
    LinearLayout dailRoot;
    @BindView(R.id.love_root)
    LinearLayout loveRoot;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_phone_detail_root)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_phone_detail_name)
    TextView tvPhoneDetailName;
    @BindView(R.id.iv_phone_detail_avatar)
    CircleImageView ivAvatar;
    String phone_name;
    String phone_number;
    /**
     * Rows of the phone list. The item click handler indexes this list with the clicked position,
     * so it must keep the order given to the adapter.
     */
    List<GroupMemberBean> mDatas = new ArrayList<>();
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_detail);
        // Binding must come before any use of the annotated view fields below, which are null
        // until then.
        ButterKnife.bind(this);
        AppUtils.initStatuBar(statusBarView, this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        messageRoot.setOnClickListener(this);
        dailRoot.setOnClickListener(this);
        loveRoot.setOnClickListener(this);
        final Intent intent = getIntent();
        phone_name = intent.getStringExtra("phone_name");
        phone_number = intent.getStringExtra("phone_number");
        // type and contact_id default to 0 when the extras are absent.
        type = intent.getIntExtra("type", 0);
        id = intent.getIntExtra("contact_id", 0);
        tvPhoneDetailName.setText(phone_name);
        if (type == 1) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        // The name comparison runs only when a call-back record exists and phone_name is
        // non-empty. A missing or empty name therefore falls through to the single-number branch.
        if (DaoHelper.getInstance().getCallBackTelAllBean() != null && !TextUtils.isEmpty(phone_name) && phone_name.equals(DaoHelper.getInstance().getCallBackTelAllBean().Name)) {//判断是否是坐席电话
            List<String> agentTelsFromSp = DaoHelper.getInstance().getAgentTelsFromSp();
            for (int i = 0; i < agentTelsFromSp.size(); i++) {
                mDatas.add(new GroupMemberBean(agentTelsFromSp.get(i)));
            }
            // The avatar URL is ApiHelper.BASE_URL followed by the record's Logo value.
            ComApp.displayImg(this, ApiHelper.BASE_URL + DaoHelper.getInstance().getCallBackTelAllBean().Logo,
                    R.drawable.ic_person_default_avatar, ivAvatar);

        } else {
            // The ordinary contact case yields exactly one row, the number from the intent.
            mDatas.add(new GroupMemberBean(phone_number));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        CommonRecyclerViewAdapter<GroupMemberBean> adapter = new CommonRecyclerViewAdapter<GroupMemberBean>(this, mDatas) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_phone__detail;
            }
            @Override
            public void convert(CommonRecyclerViewHolder holder, GroupMemberBean item, int position) {
                holder.setText(R.id.item_phone_detail_phone, item.getPhone());
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Numbers shorter than ten characters are refused with a toast. For example, a
                // 5-character entry stops here, while an 11-character one opens DialBackActivity
                // with that row's own number and the screen's name.
                if (mDatas.get(position).getPhone().length() < 10) {
                    showToast("请拨打正确的号码");
                } else {
                    Intent intent2 = new Intent(TelDetailsActivity.this, DialBackActivity.class);
                    intent2.putExtra("phone_name", phone_name);
                    intent2.putExtra("phone_number", mDatas.get(position).getPhone());
                    startActivity(intent2);
                }
            }
        });

    }

    /**
     * Value of the type extra. A value of 1 hides the edit button in onCreate.
     */
    private int type;
    /**
     * System contact id from the contact_id extra, used when opening the contact editor.
     */
    private int id;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                //打开系统通讯录编辑当前联系人
                Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse("content://com.android.contacts/contacts/" + id));
                startActivity(intent);
                break;
            case R.id.message_root:
                //发送短信
                Uri uri = Uri.parse("smsto:" + phone_number);
                //创建安卓短信发送组件
                Intent intent1 = new Intent(Intent.ACTION_SENDTO, uri);
                //启动Activity
                startActivity(intent1);
                break;
            case R.id.dail_root:
                // Same ten-character rule as the row click, but checked against the intent's
                // number. In the agent-list case this dials the passed number, not a listed agent
                // line.
                if (phone_number.length() < 10) {
                    showToast("请拨打正确的号码");
                } else {
                    Intent intent2 = new Intent(TelDetailsActivity.this, DialBackActivity.class);
                    intent2.putExtra("phone_name", phone_name);
                    intent2.putExtra("phone_number", phone_number);
                    startActivity(intent2);
                }
                break;
            case R.id.love_root:
                // This button only shows a toast saying the feature is not yet open.
                showToast("暂未开放此功能");
                break;
        }
    }
}
