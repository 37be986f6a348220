/*
 * Adapts a login callback into a network request action: when run, it casts the supplied API
 * object to the common API and requests the user response with that callback.
 */
package com.rallavia.common.presenter.api;

import com.rallavia.common.network.api.CommonApiBuilder;
import com.rallavia.common.network.service.NetworkRequest;

import retrofit.Callback;

class ElementumLoginApi$1
  implements NetworkRequest.Action
{
  private Callback callback;

  ElementumLoginApi$1(ElementumLoginApi loginApi, Callback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run(Object api)
  {
    CommonApiBuilder.CommonApi commonApi = (CommonApiBuilder.CommonApi)api;
    commonApi.getUserResponse(this.callback);
  }
}
