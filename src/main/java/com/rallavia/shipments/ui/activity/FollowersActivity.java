/*
 * Shows a paged, pull-to-refresh list of followers for the item named by the launching intent's
 * "itemType" and "itemId" extras. onCreate wires the list, the swipe layout and the API, then
 * startLoading shows progress and loadNextPage sends a request whose paging parameters come from a
 * ListPaginator built on first use. The shared callback adds each page to the adapter, updates the
 * paginator counts, shows or removes the loading footer and clears the loading flag. The scroll
 * listener calls loadNextPage again once scrolling settles at the list's end, and onRefresh drops
 * the paginator so the next request asks for the first page.
 */
package com.rallavia.shipments.ui.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavia.common.network.api.FollowersApiBuilder;
import com.rallavia.common.network.models.Follower;
import com.rallavia.common.network.response.FollowersResponse;
import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.common.utils.pagination.ListPaginator;
import com.rallavia.transport.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowersActivity extends BaseStackedActivity implements SwipeRefreshLayout.OnRefreshListener {

  private static final String TAG = FollowersActivity.class.getSimpleName();

  FollowersAdapter adapter;
  ListView listView;
  ProgressShowToggle progressToggle;
  SwipeRefreshLayout swipeRefresh;
  /**
   * Null until the first loadNextPage, and again right after onRefresh; hasMorePages treats null
   * as having no more pages.
   */
  protected ListPaginator paginator;
  protected boolean loading = false;
  /**
   * Inflated once and reused; callers check getParent() to tell whether it is currently attached
   * to the list.
   */
  protected View footerView;
  private FollowersApiBuilder.FollowersApi api;

  @Override
  protected String getScreenName() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_followers);
    listView = (ListView) findViewById(R.id.list);
    listView.setOnScrollListener(scrollListener);
    // The adapter is not set on the list here; the first successful response attaches it after the
    // footer has been handled.
    adapter = new FollowersAdapter(this);

    // Starts in the PROGRESS state, so the list stays hidden until the first response or failure.
    progressToggle = new ProgressShowToggle(this, findViewById(R.id.progress), listView, ProgressShowToggle.State.PROGRESS);
    swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
    swipeRefresh.setColorSchemeResources(R.color.elem_blue_1, R.color.elementum_dark_gray, R.color.elem_blue_3, R.color.elementum_light_gray);
    swipeRefresh.setOnRefreshListener(this);
    footerView = View.inflate(this, R.layout.footer_loading, null);
    //Create a APi loader
    api = new FollowersApiBuilder().createApi();

    startLoading();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private Callback<FollowersResponse> followersCallback = new Callback<FollowersResponse>() {
    @Override public void success(FollowersResponse followersResponse, Response response) {
      // When the paginator's total is still zero, existing rows are dropped before this page is
      // added, so a fresh first page replaces the list instead of appending to it.
      if (paginator.getTotalItemsCount() == 0) {
        adapter.clear();
      }
      // Paging advances only when both metadata and items are present; items without metadata are
      // still shown below but leave the paginator unchanged.
      if (followersResponse.metadata != null && followersResponse.items != null) {
        paginator.addLoadedItems(followersResponse.items.length);
        int totalItemsCount = followersResponse.metadata.totalItems;
        paginator.setTotalItemsCount(totalItemsCount);
      }
      if (followersResponse.items != null) {
        adapter.addItems(Arrays.asList(followersResponse.items));
      }
      progressToggle.setState(ProgressShowToggle.State.CONTENT);
      swipeRefresh.setRefreshing(false);
      // Read after the new rows are added, so the footer is attached only when at least one
      // follower is shown.
      final int count = adapter.getCount();
      loading = false;
      if (hasMorePages()) {
        // The getParent() checks stop the footer from being added twice or removed when it is
        // absent.
        if (footerView.getParent() == null && count > 0) {
          listView.addFooterView(footerView);
        }
      } else {
        if (footerView.getParent() != null) {
          listView.removeFooterView(footerView);
        }
      }
      if (listView.getAdapter() == null) {
        listView.setAdapter(adapter);
      }
    }

    // Clearing loading lets a later scroll or refresh send another request; the rows already shown
    // are kept.
    @Override public void failure(RetrofitError error) {
      Log.e(TAG, "Failed to load followers", error);
      loading = false;
      progressToggle.setState(ProgressShowToggle.State.CONTENT);
      swipeRefresh.setRefreshing(false);
    }
  };
  // Loads the next page once scrolling stops at the end of the list
  private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
    // Set while the end of the list is visible and a load is allowed, and consumed on
    // SCROLL_STATE_IDLE, so a fling reaching the end loads only after it stops.
    private boolean pendingLoad = false;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && pendingLoad && canLoadMore()) {
        pendingLoad = false;
        loadNextPage();
      }
    }

    private boolean canLoadMore() {
      return hasMorePages() && NetworkUtils.isNetworkAvailable() && !loading;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // The end is reached when the visible rows run to the last one, e.g. first visible 3 plus 5
      // visible equals a total of 8.
      int lastItem = firstVisibleItem + visibleItemCount;
      if (lastItem == totalItemCount) {
        if (canLoadMore()) {
          pendingLoad = true;
        } else {
          // Nothing more can load, so the footer is dropped unless a request is still in flight
          // (for example when the network is down or the last page is in).
          pendingLoad = false;
          if (!loading) {
            listView.removeFooterView(footerView);
          }
        }
      } else {
        pendingLoad = false;
      }
    }
  };

  /**
   * Covers the list with the progress view before requesting, used both on create and on refresh.
   */
  private void startLoading() {
    progressToggle.setState(ProgressShowToggle.State.PROGRESS);
    loadNextPage();
  }

  final void loadNextPage() {
    // Stays true until a response or failure arrives, which keeps the scroll listener from starting a
    // second request.
    loading = true;

    HashMap<String, String> params = new HashMap<>();

    // The first call after create or refresh builds a new paginator and asks for the first page;
    // later calls use the paginator's current page parameters.
    if (paginator == null) {
      paginator = new ListPaginator(8, 0, 0);
      paginator.putFirstPageParams(params);
    } else {
      paginator.putCurrentPageParams(params);
    }

    Bundle extras = getIntent().getExtras();
    // Without extras no request is sent and loading is left true.
    if (extras != null) {

      this.api.getFollowers(params, CommonUtils.getAppName(this).toLowerCase(), extras.getString("itemType"),
          extras.getString("itemId"), followersCallback);
    } else {
      Log.e(TAG, "not valid itemId, itemType for the event/shipment");
    }
  }

  @Override
  public final void onRefresh() {
    // Nulling the paginator makes loadNextPage start again from first-page parameters.
    paginator = null;
    startLoading();
  }

  protected final boolean hasMorePages() {
    return paginator != null && paginator.canLoadMore();
  }

  /**
   * Holds followers for the list and tints each row's initials badge with a colour from the
   * followers_colors array.
   */
  static class FollowersAdapter extends ArrayAdapter<Follower> {
    private final int[] colors;
    private Context context;

    public FollowersAdapter(Context context) {
      super(context, R.layout.row_follower);
      this.context = context;
      colors = context.getResources().getIntArray(R.array.followers_colors);
    }

    public final void addItems(List<Follower> items) {
      super.addAll(items);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // Holder pattern
      final ViewHolder holder;

      if (convertView == null) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.row_follower, parent, false);

        holder = new ViewHolder();
        holder.fullName = (TextView) convertView.findViewById(R.id.full_name);
        holder.jobTitle = (TextView) convertView.findViewById(R.id.job_title);
        holder.initials = (TextView) convertView.findViewById(R.id.follower_initials);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      Follower follower = getItem(position);
      TextView jobTitle = holder.jobTitle;
      // The job title line is hidden for a null or empty title, and made visible again because
      // rows are recycled.
      if (follower.jobTitle == null || follower.jobTitle.isEmpty()) {
        jobTitle.setVisibility(View.GONE);
      } else {
        jobTitle.setVisibility(View.VISIBLE);
        jobTitle.setText(follower.jobTitle);
      }
      TextView initials = holder.initials;
      // Two-letter initials from the nickname, else from first and last name
      String nickName;
      // A nickname split on runs of spaces gives the first letters of its first two words, e.g.
      // "ann lee" becomes "AL"; a single word gives its first two characters, "bob" becomes "BO",
      // and a one-letter nickname is used as is.
      if (follower.nickName != null && !follower.nickName.isEmpty()) {
        String[] nicknameSplit = follower.nickName.trim().split(" +");
        if (nicknameSplit.length > 1) {
          nickName = String.valueOf(new char[]{nicknameSplit[0].charAt(0), nicknameSplit[1].charAt(0)});
        } else {
          nickName = follower.nickName.length() > 1 ? String.valueOf(new char[]{follower.nickName.charAt(0), follower.nickName.charAt(1)})
              : follower.nickName;
        }
      } else if (!TextUtils.isEmpty(follower.firstName) && !TextUtils.isEmpty(follower.lastName)) {
        nickName = String.valueOf(new char[]{follower.firstName.charAt(0), follower.lastName.charAt(0)});
      } else {
        nickName = "--";
      }

      initials.setText(nickName.toUpperCase());
      holder.fullName.setText(follower.toString());
      // Colours cycle by position, e.g. position 7 with 5 colours uses index 7 % 5 = 2.
      holder.initials.getBackground().setColorFilter(position < colors.length ? colors[position] : colors[position % colors.length], PorterDuff.Mode.SRC);
      return convertView;
    }

  }

  /**
   * Stored as the row view's tag so recycled rows reuse their TextViews without calling
   * findViewById again.
   */
  private static class ViewHolder {
    TextView fullName;
    TextView jobTitle;
    TextView initials;
  }

}
