/*
 * Course settings screen with three rows that open the teaching location, teaching subject and
 * teaching method screens. initViews finds the rows, initListeners routes their clicks to this
 * activity's onClick, and onClick chooses the target activity by view id. The loading and result
 * callbacks are empty, so this screen makes no requests of its own.
 */
package com.pellara.xdxm.ui.personcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;

/**课程设置
 */
public class CourseActivity extends BaseActivity {
    private LinearLayout layout_one;
    private LinearLayout layout_two;
    private LinearLayout layout_three;
    private TextView tv_mess_one;
    private TextView tv_mess_two;
    private TextView tv_mess_three;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      // setContentView runs before super.onCreate so that the layout is already in place if the
      // base class looks up views during its own onCreate.
      setContentView(R.layout.activity_course);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        layout_one =findViewById(R.id.layout_one) ;
        layout_two =findViewById(R.id.layout_two) ;
        layout_three =findViewById(R.id.layout_three) ;
        tv_mess_one =findViewById(R.id.tv_mess_one) ;
        tv_mess_two =findViewById(R.id.tv_mess_two) ;
        tv_mess_three =findViewById(R.id.tv_mess_three) ;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
      // These calls dereference fields that initViews assigns, so initViews must run first or a
      // NullPointerException follows.
      layout_one.setOnClickListener(this);
        layout_two.setOnClickListener(this);
        layout_three.setOnClickListener(this);
    }

    @Override


    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.layout_one:
                //授课地点
                startActivity(TeachingAreaActivity.class,null);
                break;
            case R.id.layout_two:
                //授课科目
                startActivity(CoursesActivity.class,null);
                break;
            case R.id.layout_three:
                //授课方式
               startActivity(GiveLessonsActivity.class,null);
                break;
        }
        // super.onClick runs for every click, including the three handled above; ids not listed
        // here are left to the base class.
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("课程设置");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void onError(String errorMsg, String code) {


    }

    @Override
    public void onSuccess(Object response) {
    }
}
