package com.rentalor.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求描述: GET/POST, 主机 + 路径, 备用主机, 参数(可重复), 缓存key.
 */
public class HttpRequest {
	private final boolean post;
	private final String host;
	private final String path;
	private String backupHost;
	private String cacheKey;
	private final List<String[]> params = new ArrayList<String[]>();

	private HttpRequest(boolean post, String host, String path) {
		this.post = post;
		this.host = host;
		this.path = path;
	}

	public static HttpRequest post(String host, String path) {
		return new HttpRequest(true, host, path);
	}

	public static HttpRequest get(String host, String path) {
		return new HttpRequest(false, host, path);
	}

	public static HttpRequest newGetRequest(String url, String path) {
		return get(url, path);
	}

	public void addParam(String key, String value) {
		params.add(new String[] {key, value});
	}

	public void setBackupHost(String backupHost) {
		this.backupHost = backupHost;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public boolean isPost() {
		return post;
	}

	public String getHost() {
		return host;
	}

	public String getBackupHost() {
		return backupHost;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	/** host + path; GET params go into the query string. */
	public String getUrl(String host) {
		String url = (host == null ? "" : host) + (path == null ? "" : path);
		if (post || params.isEmpty()) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? '?' : '&') + encodeParams();
	}

	/** Form-urlencoded params (UTF-8); null values are sent empty. */
	public String encodeParams() {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] p : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=');
				if (p[1] != null) {
					sb.append(URLEncoder.encode(p[1], "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
