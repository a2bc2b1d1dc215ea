package com.qualerel.pad.activity.common;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * Retry listener set on the pay screen's error page.
 */
class ErrorRetryListener6 implements ErrorPageListener
{
  final SceneryPayFragment owner;

  ErrorRetryListener6(SceneryPayFragment payFragment)
  {
    this.owner = payFragment;
  }

  @Override
  public void onRetry()
  {
  }
}
