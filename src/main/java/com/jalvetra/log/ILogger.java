/*
 * Declares the logging calls that UnsLogger implements by sending each message, prefixed with the
 * caller's file, line and thread, to android.util.Log.
 */
package com.jalvetra.log;

public interface ILogger {
	public void i(String message);
	public void d(String message);
	public void v(String message);
	public void w(String message);
	public void e(String message);
	/**
	 * In UnsLogger the exception-only overloads log the fixed text "error" with the stack trace.
	 */
	public void i(Exception ex);
	public void i(String message,Throwable tr);
	public void e(Exception ex);
	public void e(String message,Throwable tr);
}
