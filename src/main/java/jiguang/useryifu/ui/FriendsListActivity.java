/*
 * Hosts a ContactsFragment inside a screen that has a back control to close the activity.
 */
package jiguang.useryifu.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import jiguang.useryifu.R;
import jiguang.useryifu.activity.fragment.ContactsFragment;

public class FriendsListActivity extends BaseActivity {
  /**
   *返回
   * */
  @BindView(R.id.return_btn)
  ConstraintLayout back;

  /**
   * Created on every onCreate, but added to the container only on a fresh start.
   */
  private Fragment friendsFragment;
  private Unbinder unbinder;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friends_list);
    unbinder = ButterKnife.bind(this);
    friendsFragment = new ContactsFragment();
    // ContactsFragment fills the R.id.fragment container; commit applies the add asynchronously.
    // A recreated screen gets its fragment back from the saved state.
    if (savedInstanceState == null)
      getSupportFragmentManager().beginTransaction().add(R.id.fragment, friendsFragment).commit();
    // Tapping the return control finishes the activity, which ends this screen.
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }
}
