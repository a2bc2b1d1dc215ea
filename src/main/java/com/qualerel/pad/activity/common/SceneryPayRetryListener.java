/*
 * Error-page click listener that SceneryPayFragment.setErrorListener attaches to its
 * LoadErrLayout; it holds the owning fragment.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class SceneryPayRetryListener implements ErrorPageListener
{
  final SceneryPayFragment owner;

  SceneryPayRetryListener(SceneryPayFragment payFragment)
  {
    this.owner = payFragment;
  }

  @Override
  public void onRetry()
  {
  }
}
