/*
 * Declares the coach-side Retrofit calls: session summaries plus reading, adding, removing and
 * toggling to-do items. All paths sit under /api/user and resolve against the host root.
 */
package base.wysa.resetApi;

import base.wysa.model.BaseModel;
import base.wysa.model.TodoDetails;
import base.wysa.model.TodoItem;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CoachService {

    @GET("/api/user/session/summaries")
    Call<List<BaseModel.ShareDataModel>> getCoachSummary();

    @GET("/api/user/todos")
    Call<TodoDetails> getTodoList();

    @POST("/api/user/todos")
    Call<TodoItem> postTodoItem(@Body Map<String, Object> map);

    /**
     * Call<Void> discards any response body, so success is judged only by the HTTP status.
     */
    @POST("/api/user/todos/remove")
    Call<Void> deleteTodoItem(@Body Map<String, Object> map);

    @POST("/api/user/todos/toggle/completed")
    Call<Void> postCompletedItem(@Body Map<String, String> map);

}
