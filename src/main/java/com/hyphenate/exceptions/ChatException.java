/*
 * Checked exception that pairs a message with an integer error code. The code stays -1 unless it
 * is built from an EMAError or given an explicit code.
 */
package com.hyphenate.exceptions;

import com.hyphenate.chat.adapter.EMAError;

public final class ChatException extends Exception
{
  private static final long serialVersionUID = 1L;
  protected int errorCode = -1;

  public ChatException()
  {
  }

  public ChatException(String msg) {
    super(msg);
  }

  public ChatException(EMAError error) {
    super(error.errMsg());
    this.errorCode = error.errCode();
  }

  public ChatException(int errCode, String excMsg)
  {
    super(excMsg);
    this.errorCode = errCode;
  }

  public final int getErrorCode()
  {
    return this.errorCode;
  }
}
