package com.jalvetra.log;

import android.os.Environment;
import android.util.Log;

import java.io.IOException;

/**
 * <ul>
 * <li>Log Pattern Demo:</li>
 * <ul>
 * <li>LOG_FORMAT="%-3s [ %-20s # %4d %-15s : %-15s ]"</li>
 * <li>"%-3s" ----  "log tag name" {not support  customize the length}</li>
 * <li>"%-20s" ----  "java file name" {not support  customize the length}</li>
 * <li>"%4d" ----    "line number" {not support  customize the length}</li>
 * <li>"%-15s" ----  "specify method name length (include the compo '()')"</li>
 * <li>"%-15s" ----  "specify thread name length"</li>
 * </ul>
 * </ul>
 * @see ILogger
 * */
class UnsLogger implements ILogger {

	/**
	 * <span>{@link #startLog(String, String, String)}</span></br>
	 * writes the log of the current application, and each later message, to a file on external storage.</br>
	 * <ul>
	 * <li>logDirName == null: the file is written to Environment.getExternalStorageDirectory().getPath()</li>
	 * <li>otherwise: Environment.getExternalStorageDirectory().getPath() + "/" + logDirName</li>
	 * </ul>
	 * <span>{@link #startLog(String, String, String, String)}</span>
	 * <ul>
	 * <li>@param logDirName specify the directory to save output</li>
	 * <li>@param app specify the output file name</li>
	 * <li>@param tag the log tag displayed of the key word "log tag"</li>
	 * <li>@param level the level of debug message {"V","D","I","W","E"}</li>
	 * </ul>
	 * */
	private static void startLog(String logDirName,String app,String tag) {
		// Both branches always pass level "V", so every message under the tag is captured.
		String dir = null,root = Environment.getExternalStorageDirectory().getPath();
		if (logDirName == null) {
			dir = root;
			startLog(root, app, tag, "V");
		}else {
			dir = root + "/" + logDirName;
			startLog(dir, app, tag, "V");
		}
	} 
	
	private static void startLog(String dir ,String app,String tag,String level){
		try {
			String cmd = new StringBuilder()
				.append("logcat -v time -f ")
				.append(dir)
				.append("/")
				.append(app).append(".log")
				.append(" -s ")
				.append(tag)
				.append(":").append(level).toString();
			// The delete is waited for, so it can't remove what logcat writes.
			Runtime.getRuntime().exec("rm "+dir+"/"+app+".log").waitFor();
			// Without "-d" logcat keeps running and adds each later message to the file; "-s tag:level"
			// silences every other tag.
			Runtime.getRuntime().exec(cmd);
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	private String mClassName = "";
	private static final String APP_NAME = UnsLoggerHelper.APPNAME;
    public  String tag = APP_NAME;
	private static final int logLevel = Log.VERBOSE;
	/**
	 * Saving to a file forces plain tags, so the filter in startLog("-s " + APP_NAME) still
	 * matches every line.
	 */
	public final static boolean IS_TAG_NAME = UnsLoggerHelper.SAVE_TO_FILE ? false
			: UnsLoggerHelper.TAG_HAS_NAME;
	
     static {
	   // Runs once when the class loads; the file name gets the load time in milliseconds, so each
	   // run writes a new file.
	   if(UnsLoggerHelper.SAVE_TO_FILE)
 	     startLog(null,APP_NAME + System.currentTimeMillis(),APP_NAME);
    }
    
    protected UnsLogger(String className){
    	this.mClassName = className;
    }
    
    private static final int TAG_LEN = 3;
    private static final int THREAD_LEN = 15;
    private static final int FILE_LEN = 20;
    private static final int LINE_LEN = 4;
    private static final int METHOD_LEN = 15;
  
    /**
     * With TAG_LEN=3, FILE_LEN=20, LINE_LEN=4, METHOD_LEN=15, THREAD_LEN=15 this yields "%-3s [
     * %-20s # %4d %-15s : %-15s ]".
     */
    private static final String LOG_FORMAT = "%-" + TAG_LEN    + "s [ %-" + FILE_LEN + "s # %"
    		+ LINE_LEN + "d %-" + METHOD_LEN + "s : %-" + THREAD_LEN + "s " + "]" ;
    //%-3s [ %-20s # %4d %-15s : %-15s ] 
    
    private static final boolean logFlag = true;
	/**
	 * Returns a formatted location for the first stack frame outside Thread and this logger class,
	 * or null when none is found.
	 */
	private String getFunctionName() {
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();
		if (sts == null) {
			return null;
		}
		String method ="";
		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}
			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			// Skips frames of the runtime class only, so a subclass's own frames are skipped while
			// UnsLogger's frames still match.
			if (st.getClassName().equals(this.getClass().getName())) {
				continue;
			}
			// The tag column is the first three characters of the class name given to the
			// constructor.
			String tag = mClassName;
			if(tag != null && tag.length() > TAG_LEN)
				tag = tag.substring(0 , TAG_LEN);
			String threadName =  Thread.currentThread().getName();
			if(threadName != null && threadName.length() > THREAD_LEN)
				threadName = threadName.substring(0, THREAD_LEN-2)+"..";
			String javaFile = st.getFileName();
			if(javaFile != null && javaFile.length() > FILE_LEN)
				javaFile = javaFile.substring(0, FILE_LEN-2)+"..";
			int lineNumber = st.getLineNumber();
			method  = st.getMethodName();
			// Names of 14 or more characters become 11 characters plus "..()", exactly 15; shorter
			// ones get "()" and fit within 15.
			if(method != null && method.length() > METHOD_LEN-2)
				method = method.substring(0, METHOD_LEN-4)+"..()";
			else {
				method += "()";
			}
			
			if(logFlag)
			return String.format(LOG_FORMAT,
					tag , javaFile, lineNumber, method,  threadName);
			else {
				return String.format(LOG_FORMAT,
						tag , javaFile, lineNumber, method,  threadName);
			} 
		}
		return null;
	}
	
	@Override
	public void i(String message) {
		// logLevel is VERBOSE, so every level check passes.
		if (logLevel <= Log.INFO) {
			String funcName = getFunctionName();
			if (funcName == null) {
				Log.i(tag, message);
			} else if (IS_TAG_NAME) {
				Log.i(tag + "-" + funcName, message);
			} else {
				Log.i(tag, funcName + " - " + message);
			}
		}
	}
	
	@Override
	public void d(String message) {
		if (logLevel <= Log.DEBUG) {
			String funcName = getFunctionName();
			if (funcName == null) {
				Log.d(tag, message);
			} else if (IS_TAG_NAME) {
				Log.d(tag + "-" + funcName, message);
			} else {
				Log.d(tag, funcName + " - " + message);
			}
		}
	}
	
	@Override
	public void v(String message) {
		if (logLevel <= Log.VERBOSE) {
			String funcName = getFunctionName();
			if (funcName == null) {
				Log.v(tag, message);
			} else if (IS_TAG_NAME) {
				Log.v(tag + "-" + funcName, message);
			} else {
				Log.v(tag, funcName + " - " + message);
			}
		}
	}
	
	@Override
	public void w(String message) {
		if (logLevel <= Log.WARN) {
			String funcName = getFunctionName();
			if (funcName == null) {
				Log.w(tag, message);
			} else if (IS_TAG_NAME) {
				Log.w(tag + "-" + funcName, message);
			} else {
				Log.w(tag, funcName + " - " + message);
			}
		}
	}
	
	@Override
	public void e(String message) {
		if (logLevel <= Log.ERROR) {
			String funcName = getFunctionName();
			if (funcName == null) {
				Log.e(tag, message);
			} else if (IS_TAG_NAME) {
				Log.e(tag + "-" + funcName, message);
			} else {
				Log.e(tag, funcName + " - " + message);
			}
		}
	}
	
	@Override
	public void i(Exception ex) {
		if (logLevel <= Log.INFO) {
			// Logs the exception with a fixed "error" message and no location.
			Log.i(tag, "error", ex);
		}
	}
	
	@Override
	public void i(String log, Throwable tr) {
		if (logLevel <= Log.INFO) {
			// Null location is appended as the text "null" here, unlike the message-only methods.
			String line = getFunctionName();
			Log.i(tag, new StringBuilder().append("{Thread:").append(Thread.currentThread().getName()).append("}").append("[")
			.append(mClassName).append(line).append(":] ").append(log).append("\n")
			.toString(), tr);
		}
	}
	
	@Override
	public void e(Exception ex) {
		if (logLevel <= Log.ERROR) {
			Log.e(tag, "error", ex);
		}
	}
	
	@Override
	public void e(String log, Throwable tr) {
		if (logLevel <= Log.ERROR) {
			String line = getFunctionName();
			Log.e(tag, new StringBuilder().append("{Thread:").append(Thread.currentThread().getName()).append("}").append("[")
			.append(mClassName).append(line).append(":] ").append(log).append("\n")
			.toString(), tr);
		}
	}
}
