package et.song.net;

import com.renmeria.bean.TWKWrapperReqEntity;
import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.bean.result.OnKeyPairResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/*
 * Retrofit 请求接口
 */
public interface RemoteRequestApi {

	/*
	 * 创建遥控
	 */
	@Headers("Content-type:application/json;charset=UTF-8")
	@POST("/api/app/device/index.action")
	Observable<TWKWrapperReqEntity<Object>> AddRemoteControl(@Body RequestBody requestBody);
		
	
	/*
	 * 保存遥控
	 */
	@Headers("Content-type:application/json;charset=UTF-8")
	@POST("/api/app/device/index.action")
	Observable<WrapperRspEntity<Object>> saveRemote(@Body RequestBody requestBody);
	
	/**
	 * All calls share one path and header, so only the JSON body differs between them.
	 */
	@Headers("Content-type:application/json;charset=UTF-8")
	@POST("/api/app/device/index.action")
	Observable<WrapperRspEntity<Object>> sendIrDeviceCodeBase(@Body RequestBody requestBody);
	
	
	/**
	 * The only call whose response payload is typed, as OnKeyPairResultBean. The others leave it
	 * as Object.
	 */
	@Headers("Content-type:application/json;charset=UTF-8")
	@POST("/api/app/device/index.action")
	Observable<TWKWrapperRspEntity<OnKeyPairResultBean>> startPair(@Body RequestBody requestBody);
	

}
