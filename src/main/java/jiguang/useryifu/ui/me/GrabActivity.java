/*
 * Edits the auto-grab settings kept in UserConstants. onCreate copies three switches and seven
 * number fields from the stored values. The save button checks the fields, normalises them through
 * number and writes each one back before closing. Nothing is stored until save passes every check,
 * and back discards edits.
 */
package jiguang.useryifu.ui.me;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.InitTopView;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.ui.BaseActivity;

/**
 * 自动抢包设置：存进 UserConstants，抢包页（RedPackActivity）读取
 */
public class GrabActivity extends BaseActivity {

    @BindView(R.id.zidong)
    SwitchCompat zidong;
    @BindView(R.id.grab_type)
    SwitchCompat type;
    @BindView(R.id.yuyin)
    SwitchCompat yuyin;
    @BindView(R.id.startnum)
    EditText startnum;
    @BindView(R.id.endnum)
    EditText endnum;
    @BindView(R.id.chaoshi)
    EditText chaoshi;
    @BindView(R.id.jiange)
    EditText jiange;
    @BindView(R.id.rpnum)
    EditText rpnum;
    @BindView(R.id.moneymin)
    EditText moneymin;
    @BindView(R.id.moneymax)
    EditText moneymax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab);
        ButterKnife.bind(this);
        InitTopView.INSTANCE.initTop(this, "自动抢包设置");
        UserConstants u = UserConstants.getInstance();
        zidong.setChecked(u.zidong());
        type.setChecked(u.type());
        yuyin.setChecked(u.isyuyin());
        startnum.setText(u.startnum());
        endnum.setText(u.endnum());
        chaoshi.setText(u.chaoshitime());
        jiange.setText(u.jiange());
        // rpnum, moneymin and moneymax go through String.valueOf, while the other four values are
        // set as they are.
        rpnum.setText(String.valueOf(u.rpnum()));
        moneymin.setText(String.valueOf(u.moneymin()));
        moneymax.setText(String.valueOf(u.moneymax()));
    }

    @OnClick({R.id.return_btn, R.id.grab_save})
    public void onClick(View view) {
        if (view.getId() == R.id.return_btn) {
            finish();
            return;
        }
        // All seven fields must be non-empty after trimming. The first empty one, in this array
        // order, is named in the toast through its hint text.
        EditText[] all = {startnum, endnum, chaoshi, jiange, rpnum, moneymin, moneymax};
        for (EditText e : all) {
            if (e.getText().toString().trim().isEmpty()) {
                ToastUtils.showShort("请填写" + e.getHint());
                return;
            }
        }
        // Both pairs are compared as integers. Start 5 and end 3 gives 5 > 3, so the toast shows
        // and nothing is saved; equal values pass.
        if (number(startnum) > number(endnum) || number(moneymin) > number(moneymax)) {
            ToastUtils.showShort("开始不能大于结束，最小金额不能大于最大金额");
            return;
        }
        UserConstants u = UserConstants.getInstance();
        u.saveZiDong(zidong.isChecked());
        u.saveType(type.isChecked());
        u.saveYuyin(yuyin.isChecked());
        // Text settings are saved through number, so input such as " 007 " is stored as "7".
        u.saveStartnum(String.valueOf(number(startnum)));
        u.saveEndnum(String.valueOf(number(endnum)));
        u.saveChaoshi(String.valueOf(number(chaoshi)));
        u.saveJianGe(String.valueOf(number(jiange)));
        // The last three settings are saved as the parsed ints.
        u.saveRpnum(number(rpnum));
        u.saveMoneyMin(number(moneymin));
        u.saveMoneyMax(number(moneymax));
        ToastUtils.showShort("已保存");
        finish();
    }

    /**
     * Trims the text and parses it as a base-10 int. Callers rely on the field holding digits,
     * because Integer.parseInt throws NumberFormatException on other text.
     */
    private static int number(EditText e) {
        return Integer.parseInt(e.getText().toString().trim());
    }
}
