package com.valrabex.YueDanBa.api;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.lib.auth.AccountAuth;

/**
 * api请求
 *
 */
public class ApiRequests extends BaseApi {
	
	/**
	 * 用户登录
	 * @param loginName
	 * @param password
	 * @param authStr
	 * @return
	 */
	public static HttpRequest loginUser(String loginName,String password,String authStr){
		// Login and register build the same parameter set on different paths, with grant_type
		// fixed to "password" and authStr passed through unchanged as account_auth.
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"user/login");
		request.addParam("username", loginName);
		request.addParam("password", password);
		request.addParam("grant_type", "password");
		request.addParam("account_auth", authStr);
		return request;
	}
	
	/**
	 * 用户修改昵称
	 * @param oauth 登录后的token
	 * @param platformNickName 新昵称
	 * @return
	 */
	public static HttpRequest updateNickname(String oauth,String platformNickName){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"user/nickname");
		request.addParam("oauth_token", oauth);
		request.addParam("nickname", platformNickName);
		return request;
	}
	
	/**
	 * 用户注册
	 * @param loginName
	 * @param password
	 * @param authStr
	 * @return
	 */
	public static HttpRequest registerUser(String loginName,String password,String authStr){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"user/register");
		request.addParam("username", loginName);
		request.addParam("password", password);
		request.addParam("grant_type", "password");
		request.addParam("account_auth", authStr);
		return request;
	}
	
	/**
	 *用户修改密码
	 * @param phone
	 * @param pwd
	 * @param randStr
	 * @return
	 */
	public static HttpRequest updatePassword(String phone,String pwd, String randStr){
		// No oauth_token is added here; the account is named by the phone value sent as username,
		// and rand_code carries randStr.
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"user/password");
		request.addParam("username", phone);
		request.addParam("password", pwd);
		request.addParam("rand_code", randStr);
		return request;
	}
	
	/**
	 * 获取手机验证码
	 * @param phone
	 * @param tag
	 * @return
	 */
	public static HttpRequest smsSend(String phone,String tag){
		// The caller's tag is sent as type_id.
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"sms/send");
		request.addParam("username", phone);
		request.addParam("type_id", tag);
		return request;
	}
	
	/**
	 * 添加收藏
	 * @param boxId
	 * @param goodsId 商品id
	 * @param typeId
	 * @param parentId
	 * @param category 收藏品类
	 * @return
	 */
	public static HttpRequest addLikeItem(String boxId,String goodsId,String typeId,String parentId,String category){
		// goodsId is sent under the generic key object_id.
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"users/likes/add");
		request.addParam("box_id", boxId);
		request.addParam("object_id", goodsId);
		request.addParam("type_id", typeId);
		request.addParam("parent_id", parentId);
		request.addParam("category", category);
		return request;
	}
	
	/**
	 * 修改头像
	 * @param token
	 * @param picSources
	 * @return
	 */
	public static HttpRequest avatarCallback(String token,String picSources){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"base/upload/avatarCallBack");
		request.addParam("oauth_token", token);
		request.addParam("pic_sources", picSources);
		return request;
	}
	
	/**
	 * 获取头像上传token
	 * @param token
	 * @return
	 */
	public static HttpRequest avatarToken(String token){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"base/upload/avatarToken");
		request.addParam("oauth_token", token);
		return request;
	}
	
	/**
	 * 用户修改个人信息
	 * @param token
	 * @param gender
	 * @param birthday
	 * @param province
	 * @param city
	 * @param location
	 * @param signiture
	 * @param introduction
	 * @param myweb
	 * @param weiboFansCount
	 * @param weiboAttenCount
	 * @param mylabel
	 * @param zhiye
	 * @param shouru
	 * @param xueli
	 * @return
     */
	public static HttpRequest updateUser(String token,String gender,String birthday,String province,String city,
							   String location,String signiture,String introduction,String myweb,
							   String weiboFansCount,String weiboAttenCount,String mylabel,
							   String zhiye,String shouru,String xueli){
		// Several server keys differ from the Java names: birthday goes as birth, signiture as
		// sign, myweb as blog_url, mylabel as tags, zhiye as work, shouru as income and xueli as
		// education. Keep this mapping when renaming parameters.
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"user/update");
		request.addParam("oauth_token", token);
		request.addParam("gender", gender);
		request.addParam("birth", birthday);
		request.addParam("province", province);
		request.addParam("city", city);
		request.addParam("location", location);
		request.addParam("sign", signiture);
		request.addParam("introduction", introduction);
		request.addParam("blog_url", myweb);
		request.addParam("weibo_fans", weiboFansCount);
		request.addParam("weibo_follows", weiboAttenCount);
		request.addParam("tags", mylabel);
		request.addParam("work", zhiye);
		request.addParam("income", shouru);
		request.addParam("education", xueli);
		
		return request;
	}
	
	/** 用户提交第三方平台授权信息 */
	public static HttpRequest oauthUser(String snsUserName,String snsUserId,String snsNickname,String snsOauthToken,String snsAvatar,String typeId){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"user/oauth");
		request.addParam("sns_username", snsUserName);
		request.addParam("sns_user_id", snsUserId);
		request.addParam("sns_nickname", snsNickname);
		request.addParam("sns_oauth_token", snsOauthToken);
		request.addParam("sns_avatar", snsAvatar);
		// sns_data is always the literal "[]", whatever the caller passes.
		request.addParam("sns_data", "[]");
		request.addParam("type", typeId);
		// snsUserId is given as both arguments to AccountAuth.sign.
		request.addParam("account_auth", AccountAuth.sign(snsUserId,snsUserId));
		return request;
	}
	
	/**
	 * 获取评论列表
	 * @param typeId
	 * @param objectId
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public static HttpRequest commentList(String typeId,String objectId,int page ,int pagesize){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"comm/comments/list");
		request.addParam("type_id", typeId);
		request.addParam("object_id", objectId);
		// page and pagesize are ints turned into decimal strings, for example page 3 becomes "3".
		request.addParam("page", page+"");
		request.addParam("pagesize", pagesize+"");
		
		return request;
	}
	
	/**
	 * 添加评论
	 * @param id
	 * @param typeId
	 * @param objectId
	 * @return
	 */
	public static HttpRequest editComment(String id,String typeId,String objectId,String conent,String atuserId,String atcommentId,
			String picUrl,String price,String title,String url){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"comm/comments/edit");
		request.addParam("id", id);
		request.addParam("type_id", typeId);
		request.addParam("object_id", objectId);
		request.addParam("conent", conent);
		request.addParam("at_user_id", atuserId);
		request.addParam("at_comment_id", atcommentId);
		// Each product field is added only when StringUtils.isEmpty reports it non-empty. An empty
		// value leaves its key out rather than sending a blank one.
		if(!StringUtils.isEmpty(picUrl)){
			request.addParam("product_pic_url", picUrl);
		}
		if(!StringUtils.isEmpty(price)){
			request.addParam("product_price", price);
		}
		if(!StringUtils.isEmpty(title)){
			request.addParam("product_title", title);
		}
		if(!StringUtils.isEmpty(url)){
			request.addParam("product_url", url);
		}
		
		return request;
	}
	
	/**
	 * 删除评论
	 * @param oauthToken
	 * @return
	 */
	public static HttpRequest deleteComment(String oauthToken,String id){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"comm/comments/delete");
		request.addParam("oauth_token", oauthToken);
		request.addParam("id", id);
		// type_id is fixed to "2" here, while praiseComment fixes it to "1". Callers cannot choose
		// it.
		request.addParam("type_id", "2");
		return request;
	}
	
	/**
	 * 评论点赞
	 * @param oauthToken
	 * @param objectId
	 * @param isCancel
	 * @return
	 */
	public static HttpRequest praiseComment(String oauthToken,String objectId,String isCancel){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"comm/comments/praise");
		request.addParam("oauth_token", oauthToken);
		request.addParam("type_id", "1");
		request.addParam("object_id", objectId);
		request.addParam("is_cancel", isCancel);
		return request;
	}
	/**
	 * 获取消息列表
	 * @param typeId
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public static HttpRequest noticeList(String typeId,int page ,int pagesize){
		// Unlike the comment list, this is a GET request. typeId goes through
		// StringUtils.filterNull before being added.
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/notice/list");
		request.addParam("page", String.valueOf(page));
		request.addParam("pagesize", String.valueOf(pagesize));
		request.addParam("type_id", StringUtils.filterNull(typeId));
		
		return request;
	}
	
	/**
	 * 获取未读spot数(红点数)
	 */
	public static HttpRequest redSpot(){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/notice/redSpot");
		// type is always "1".
		request.addParam("type", "1");
		return request;
	}
	
	/**
	 * 修改收藏夹
	 * @param boxName
	 * @param desc
	 * @param id
	 * @return
	 */
	public static HttpRequest editBox(String boxName,String desc,String id){
		
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"users/likes/editBox");
		// The Java parameter order differs from the key order: id goes as box_id and boxName as
		// title.
		request.addParam("box_id", id);
		request.addParam("title", boxName);
		request.addParam("desc", desc);
		return request;
	}
	
	/**
	 * 删除收藏夹
	 * @param boxId
	 * @param removeProduct
	 * @return
	 */
	public static HttpRequest deleteBox(String boxId,String removeProduct){
		
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"users/likes/deleteBox");
		request.addParam("box_id", boxId);
		request.addParam("remove_product", removeProduct);
		return request;
	}
	
	/**
	 * 移动收藏
	 * @param boxId
	 * @param ids
	 * @param prdId
	 * @return
	 */
	public static HttpRequest moveLikes(String boxId,String ids,String prdId){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"users/likes/move");
		request.addParam("to_box_id", boxId);
		// to_box_id is always sent. ids and product_id are each sent only when non-empty, so a
		// call can carry either one, both or neither.
		if(!StringUtils.isEmpty(ids)){
			request.addParam("ids", ids);
		}
		if(!StringUtils.isEmpty(prdId)){
			request.addParam("product_id", prdId);
		}
		return request;
	}
	
	/**
	 * 搜索用户
	 * @param keyWord
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public static HttpRequest searchUser(String keyWord,int page, int pagesize){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"base/search/user");
		request.addParam("keyword", StringUtils.filterNull(keyWord));
		request.addParam("page", String.valueOf(page));
		request.addParam("pagesize", String.valueOf(pagesize));
		return request;
	}
	
	/**
	 * 商品所在收藏夹
	 * @param category
	 * @param prdId
	 * @return
	 */
	public static HttpRequest boxProduct(String category ,String prdId){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"users/likes/box");
		request.addParam("category", category);
		// This key is camelCase productId, unlike the snake_case keys elsewhere.
		request.addParam("productId", prdId);
		return request;
	}
	
	/**
	 * 用户收藏信息
	 * @param uid 为空时不传visit_user_id
	 * @return
	 */
	public static HttpRequest likeUserInfo(String uid){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"users/likes/userInfo");
		// An empty uid sends no visit_user_id at all, so the request carries no user identifier.
		if(!StringUtils.isEmpty(uid)){
			request.addParam("visit_user_id", uid);
		}
		return request;
	}
	
	/**
	 * 我的收藏
	 * @param page
	 * @param pageSize
	 * @param flag 为1时传oauth_token，否则传visit_user_id
	 * @param tokenOrUserId
	 * @return
	 */
	public static HttpRequest myLikeBox(int page,int pageSize,int flag,String tokenOrUserId){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/likes/myBox");
		// Only flag 1 treats tokenOrUserId as a token and sends it as oauth_token. Any other value,
		// including 0 or negative numbers, sends tokenOrUserId as visit_user_id. myPostList,
		// likeCategoryList, likeBoxList and myLikePost follow the same rule.
		if(flag!=1){
			request.addParam("visit_user_id", tokenOrUserId);
		}else{
			request.addParam("oauth_token", tokenOrUserId);
		}
		
		request.addParam("page", page+"");
		request.addParam("pagesize", pageSize+"");
		
		return request;
	}
	
	/**
	 * @param page
	 * @param pageSize
	 * @param flag
	 * @param tokenOrUserId
	 * @return
	 */
	public static HttpRequest myPostList(int page,int pageSize,int flag,String tokenOrUserId,String reviewType){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"community/post/listMyPost");
		if(flag!=1){
			request.addParam("visit_user_id", tokenOrUserId);
		}else{
			request.addParam("oauth_token", tokenOrUserId);
		}
		
		request.addParam("page", page+"");
		request.addParam("pagesize", pageSize+"");
		// review_type is added even when reviewType is null or empty.
		request.addParam("review_type", reviewType);
		
		return request;
	}
	
	/**
	 * 我的关注列表
	 * 
	 * @param page
	 * @param pageSize
	 * @param type
	 * @return
	 */
	public static HttpRequest attentionList(int page,int pageSize,int type,String visitUserId) {
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/fllow/listAttention");
		// When type is 1, no identity parameter is added at all. visitUserId is sent only when type
		// is not 1, and then under the key visit_user_id. beAttentionList does the same.
		if (type!=1) {
			request.addParam("visit_user_id", visitUserId);
		}
		request.addParam("page", page+"");
		request.addParam("pagesize", pageSize+"");
		
		return request;
	}
	
	/** 我的被关注列表 */
	public static HttpRequest beAttentionList(int page,int pageSize,int type,String visitUserId){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/fllow/listBeAttention");
		if (type!=1) {
			request.addParam("visit_user_id", visitUserId);
		}
		request.addParam("page", page+"");
		request.addParam("pagesize", pageSize+"");
		
		return request;
	}
	
	/** 用户的收藏品类列表 */
	public static HttpRequest likeCategoryList(String boxId,String typeId,int page,int pageSize,int flag,String tokenOrUserId,String category){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/likes/categoryList");
		request.addParam("box_id", boxId);
		request.addParam("type_id", typeId);
		request.addParam("category", category);
		if(flag!=1){
			request.addParam("visit_user_id", tokenOrUserId);
		}else{
			request.addParam("oauth_token", tokenOrUserId);
		}
		request.addParam("page", page+"");
		request.addParam("pagesize", pageSize+"");
		return request;
	}
	
	/**
	 * 删除收藏
	 * @param id
	 * @param typeId
	 * @param parentId
	 * @return
	 */
	public static HttpRequest likeDelete(String id,String typeId,String parentId){
		// Its path, like/delete, differs from deleteLikeItem's users/likes/delete.
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"like/delete");
		request.addParam("object_id", id);
		request.addParam("type_id", typeId);
		request.addParam("parent_id", parentId);
		return request;
	}
	
	/**
	 * 用户的收藏列表
	 * @param boxId
	 * @param typeId
	 * @param page
	 * @param pageSize
	 * @param flag
	 * @param tokenOrUserId
	 * @return
	 */
	public static HttpRequest likeBoxList(String boxId,String typeId,int page,int pageSize,int flag,String tokenOrUserId){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/likes/list");
		request.addParam("box_id", boxId);
		request.addParam("type_id", typeId);
		if(flag!=1){
			request.addParam("visit_user_id", tokenOrUserId);
		}else{
			request.addParam("oauth_token", tokenOrUserId);
		}
		request.addParam("page", page+"");
		request.addParam("pagesize", pageSize+"");
		
		return request;
	}
	
	/**
	 * 批量删除收藏夹中的商品
	 * @param oauth_token
	 * @param boxId
	 * @param ids
	 * @return
	 */
	public static HttpRequest batchDeleteLikes(String oauth_token,String boxId,String ids){
		// This delete is built with newGetRequest, while the other delete requests here use
		// newPostRequest.
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/likes/batchDelete");
		request.addParam("oauth_token", oauth_token);
		request.addParam("ids", ids);
		request.addParam("box_id", boxId);
		
		return request;
	}
	
	/**
	 * 添加收藏
	 * @param id
	 * @param typeId
	 * @return
	 */
	public static HttpRequest likeAdd(String id,String typeId,String parentId,String category){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"like/add");
		request.addParam("object_id", id);
		request.addParam("type_id", typeId);
		request.addParam("parent_id", parentId);
		request.addParam("category", category);
		return request;
	}
	
	/**
	 * 删除收藏夹中的收藏
	 * @param objectId
	 * @param typeId
	 * @param parentId
	 * @return
	 */
	public static HttpRequest deleteLikeItem(String objectId,String typeId,String parentId){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"users/likes/delete");
		request.addParam("object_id", objectId);
		request.addParam("type_id", typeId);
		request.addParam("parent_id", parentId);
		return request;
	}
	
	/**
	 * 分享
	 * @param objectId
	 * @param snsChannel
	 * @param typeId
	 * @return
	 */
	public static HttpRequest shareAdd(String objectId,String snsChannel,String typeId,String url){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"share/add");
		request.addParam("object_id", objectId);
		request.addParam("sns_channel", snsChannel);
		request.addParam("type_id", typeId);
		request.addParam("url", url);
		return request;
	}
	
	/**
	 * 推荐用户列表
	 * @return
	 */
	public static HttpRequest userRecommend(){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"user/userRec");
		// type_id is always "1".
		request.addParam("type_id", "1");
		return request;
	}
	/**
	 * 举报
	 * @param oauthToken
	 * @param optionName
	 * @param typeId
	 * @param objectId
	 * @param description
	 * @return
	 */
	public static HttpRequest reportAdd(String oauthToken,String optionName,String typeId,String objectId,String description){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"report/add");
		request.addParam("oauth_token",oauthToken);
		request.addParam("option",optionName);
		request.addParam("type_id", typeId);
		request.addParam("object_id",objectId);
		request.addParam("content",description);
		return request;
	}	
	
	/**
	 * 意见反馈
	 * @param content
	 * @param contact
	 * @param oauthToken
	 * @return
	 */
	public static HttpRequest feedbackAdd(String content,String contact,String oauthToken){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"feedback/add");
		request.addParam("oauth_token",oauthToken);
		request.addParam("contact",contact);
		request.addParam("content",content);
		return request;
	}
	
	/**
	 * 获取我喜欢的列表
	 * @param flag 为1时传oauth_token，否则传visit_user_id
	 * @param tokenOrUserId
	 * @return
	 */
	public static HttpRequest myLikePost(int page,int pageSize,int flag,String tokenOrUserId){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"users/likes/myLikePost");
		if(flag!=1){
			request.addParam("visit_user_id", tokenOrUserId);
		}else{
			request.addParam("oauth_token", tokenOrUserId);
		}
		
		request.addParam("page", page+"");
		request.addParam("pagesize", pageSize+"");
		
		return request;
	}
	
	/**
	 * 签到日历，一个月的签到记录
	 * @param oauthToken
	 * @return
	 */
	public static HttpRequest signinMonthList(String oauthToken){
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"signin/monthList");
		request.addParam("oauth_token",oauthToken);
		return request;
	}
	
	/**
	 * 用户签到
	 * @param oauth_token
	 * @param credits
	 * @param isSupplement
	 */
	public static HttpRequest signinAdd(String oauth_token,String credits,String isSupplement){
		// Built as a GET request.
		HttpRequest request = newGetRequest(AppConfig.apiPathPrefix+"signin/add");
		request.addParam("oauth_token",oauth_token);
		request.addParam("credits",credits);
		request.addParam("is_supplement",isSupplement);
		return request;
	}
	
	public static HttpRequest syncSearchKeywords(String keyWord){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"base/sync/syncSearchKeywords");
		request.addParam("keyword",keyWord);
		return request;
	}

	/**
	 *    帖子删除
	 * @param id
	 * @return
     */
	public static HttpRequest deletePost(String id){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"community/post/delete");
		request.addParam("id",id);

		return request;
	}
	
	/**
	 * 提交用户兴趣爱好
	 * @param hobby
	 * @param gender
	 * @param birth
	 * @return
	 */
	public static HttpRequest collectUserHobby(String hobby,String gender,String birth){
		HttpRequest request = newPostRequest(AppConfig.apiPathPrefix+"user/collectUserHobby");
		request.addParam("hobby",hobby);
		request.addParam("gender",gender);
		request.addParam("birth",birth);
		return request;
	}
}
