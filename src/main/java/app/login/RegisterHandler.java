/*
 * Login-chain step that reconciles the channel user in vars with the server's user record and the
 * locally saved GameUser, then advances or fails the ActionQueue. With no channel user it fails at
 * once. With no server user it copies the channel identity into the local user and then either
 * updates or creates the remote record. With a server user it merges differing progress fields
 * into the server copy, saves it locally and pushes it. Each branch reaches queue.next or
 * queue.fail, some only inside an asynchronous callback, and vars carries firstLogin, result and
 * msg to later steps.
 */
package app.login;

import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.daily.VipManager;
import chain.ActionQueue;
import chain.ChainHandler;
import app.media.LogUtil;
import app.media.ValueUtil;
import app.rank.model.GameUser;
import app.api.ApiConfig;
import app.api.Callback;
import cn.lorrolix.restful.entity.SocializeUser;
import com.lorrolix.common.LorroLix;
import login.LoginHandler;

import java.util.Map;

public final class RegisterHandler extends ChainHandler{

	@Override
	public void handle(final Map<String, Object> vars,final  ActionQueue queue) {
		final SocializeUser socializeUser = (SocializeUser) vars.get("socializeUser");
		final SocializeUser serverUser = (SocializeUser) vars.get("serverUser");

		final GameSettings gameSettings = GameSettings.getInstance();
		LogUtil.logInfo("RegisterHandler.handle() - socializeUser=" + socializeUser +
				",serverUser=" + serverUser);

		// Set to false up front so later steps find the key on every path, including failure and
		// returning users.
		vars.put("firstLogin", false);
		if (socializeUser != null) {

			final GameUser gameUser = gameSettings.settings;

			// No server record means a first login; the identity fields are taken from the channel
			// user.
			if (serverUser == null) {
				vars.put("firstLogin", true);
				gameUser.channelUserId.setValue(socializeUser.getChannalUserId());
				gameUser.channelCode.setValue(socializeUser.getChannalCode());
				gameUser.username.setValue(socializeUser.getUsername());
				gameUser.displayName.setValue(socializeUser.getDisplayName());
				gameUser.gender.setValue(socializeUser.getGender());

				// A positive local userId selects updateUser; otherwise saveUser is called and the
				// id it returns is stored locally.
				if (NumberFormatter.isPositive(gameUser.userId.value)) {
					ApiConfig.userService.updateUser(gameUser.toSocializeUser(),
							new Callback(){

						@Override
						public void callback(CallbackData callbackData) {
							// The local user is persisted and the chain advances only after
							// success; on failure logout is requested and the queue fails with the
							// login-failed message key.
							if (callbackData.success) {
								GameSettings.getInstance().settings.saveUser();
								LogUtil.logDebug(
										"RegisterHandler.handle() - success, ChannalUserId="
												+ socializeUser.getChannalUserId());
								queue.next(vars);
							} else {
								vars.put("result", false);
								vars.put("msg", "vstring/msg_login_failed");
								((LoginHandler)LorroLix.loginService).requestLogout();
								queue.fail(vars);
								LogUtil.logDebug(
										"RegisterHandler.handle()- register error,callbackData="
												+ callbackData);
							}
						}
					});
				} else {
					ApiConfig.userService.saveUser(gameUser.toSocializeUser(),
							new Callback(){

						@Override
						public void callback(CallbackData callbackData) {
							if (callbackData.success) {
								// set userid
								Integer userId = (Integer) callbackData.data;
								gameUser.userId.setValue(userId);
								GameSettings.getInstance().settings.saveUser();
								LogUtil.logDebug(
										"RegisterHandler.handle() - success, ChannalUserId="
												+ socializeUser.getChannalUserId());
								queue.next(vars);
							} else {
								vars.put("result", false);
								vars.put("msg", "vstring/msg_login_failed");
								((LoginHandler)LorroLix.loginService).requestLogout();
								queue.fail(vars);
								LogUtil.logDebug(
										"RegisterHandler.handle()- register error,callbackData="
												+ callbackData);
							}
						}
					});
				}

			} else {

				// Kept both for the id comparison and as the id of the record deleted when it
				// differs from the server's id.
				int localGameUserId = gameUser.userId.value;
				LogUtil.logDebug(
						"RegisterHandler.handle()- serverUser=" + serverUser);

				// needUpdate accumulates with |=, so any single differing field forces the merge,
				// and every comparison still runs.
				boolean needUpdate = localGameUserId != serverUser.getId();
				// A null head picture name, or one not starting with head such as avatar1.png,
				// also forces an update.
				needUpdate |= serverUser.getHeadPicFileName() == null
						|| !serverUser.getHeadPicFileName().startsWith("head");

				needUpdate |= ValueUtil.notEqual(
						serverUser.getPassLevels(), gameUser.passLevels.value);

				needUpdate |= ValueUtil.notEqual(serverUser.getStar(),
						gameUser.star.value);

				needUpdate |= ValueUtil.notEqual(serverUser.getDailyCups(),
						gameUser.dailyCups.value);

				needUpdate |= ValueUtil.notEqual(serverUser.getCoin(),
						gameUser.coin.value);

				needUpdate |= ValueUtil.notEqual(serverUser.getCash(),
						gameUser.cash.value);

				needUpdate |= ValueUtil.notEqual(serverUser.getEnergy(),
						gameUser.energy.value);

				needUpdate |= ValueUtil.notEqual(serverUser.getTickets(),
						gameUser.tickets.value);

				needUpdate |= ValueUtil.notEqual(serverUser.getPkScore(),
						gameUser.pkScore.value);

				needUpdate |= ValueUtil.notEqual(serverUser.getCurrentRoomId(),
						gameUser.currentRoomId.value);

				needUpdate |= ValueUtil.notEqual(
						serverUser.getFinishedRoomId(), gameUser.finishedRoomId.value);

				needUpdate |= ValueUtil.notEqual(
						serverUser.getStorageCapacity(), gameUser.storageCapacity.value);

				// Each differing field is replaced by ValueUtil.max or ValueUtil.maxLong of the
				// server and local values; matching fields are left as the server has them.
				if (needUpdate) {
					// 合并
					if(ValueUtil.notEqual(
							serverUser.getPassLevels(), gameUser.passLevels.value)){
						serverUser.setPassLevels(ValueUtil.max(
								serverUser.getPassLevels(), gameUser.passLevels.value));
					}

					if(ValueUtil.notEqual(serverUser.getStar(),
							gameUser.star.value)){
						serverUser.setStar(ValueUtil.maxLong(
								serverUser.getStar(), gameUser.star.value));
					}

					if(ValueUtil.notEqual(serverUser.getDailyCups(),
							gameUser.dailyCups.value)){
						serverUser.setDailyCups(ValueUtil.max(
								serverUser.getDailyCups(), gameUser.dailyCups.value));
					}
					if(ValueUtil.notEqual(serverUser.getCoin(),
							gameUser.coin.value)){
						serverUser.setCoin(ValueUtil.maxLong(
								serverUser.getCoin(), gameUser.coin.value));
					}

					if(ValueUtil.notEqual(serverUser.getCash(),
							gameUser.cash.value)){
						serverUser.setCash(ValueUtil.maxLong(
								serverUser.getCash(), gameUser.cash.value));
					}
					if(ValueUtil.notEqual(serverUser.getEnergy(),
							gameUser.energy.value)){
						serverUser.setEnergy(ValueUtil.max(
								serverUser.getEnergy(), gameUser.energy.value));
					}
					if(ValueUtil.notEqual(serverUser.getTickets(),
							gameUser.tickets.value)){
						serverUser.setTickets(ValueUtil.max(
								serverUser.getTickets(), gameUser.tickets.value));
					}
					if(ValueUtil.notEqual(serverUser.getPkScore(),
							gameUser.pkScore.value)){
						serverUser.setPkScore(ValueUtil.maxLong(
								serverUser.getPkScore(), gameUser.pkScore.value));
					}
					if(ValueUtil.notEqual(serverUser.getCurrentRoomId(),
							gameUser.currentRoomId.value)){
						serverUser.setCurrentRoomId(ValueUtil.max(
								serverUser.getCurrentRoomId(), gameUser.currentRoomId.value));
					}
					if(ValueUtil.notEqual(serverUser.getFinishedRoomId(),
							gameUser.finishedRoomId.value)){
						serverUser.setFinishedRoomId(ValueUtil.max(
								serverUser.getFinishedRoomId(), gameUser.finishedRoomId.value));
					}
					if(ValueUtil.notEqual(serverUser.getStorageCapacity(),
							gameUser.storageCapacity.value)){
						serverUser.setStorageCapacity(ValueUtil.max(
								serverUser.getStorageCapacity(), gameUser.storageCapacity.value));
					}
					// Identity fields always come from the channel user; displayName is not copied
					// in this branch.
					serverUser.setChannalUserId(socializeUser
							.getChannalUserId());
					serverUser.setChannalCode(socializeUser
							.getChannalCode());
					serverUser.setUsername(socializeUser.getUsername());
					serverUser.setGender(socializeUser.getGender());

					// The merged server user is saved locally before the update request is sent.
					gameSettings.saveSocializeUser(serverUser);

					// 同步更新数据
					ApiConfig.userService.updateUser(serverUser,
							new Callback(){

						@Override
						public void callback(CallbackData callbackData) {
							// The chain advances whether or not the update succeeded, because
							// callbackData.success is not checked here.
							queue.next(vars);
							LogUtil.logDebug(
									"RegisterHandler.updateUser() needUpdate, - serverUser="
											+ serverUser);
						}
					});

					// 删除旧用户
					if (localGameUserId != serverUser.getId()) {
						// A differing id means the local user was a separate record; it is
						// deleted, and the result of the deletion only reaches the log.
						ApiConfig.userService.deleteUser(localGameUserId,
								new DeleteTempUserCallback(localGameUserId));
					}
				} else {
					// Nothing differs, so the server user is saved locally and the chain advances
					// without any request.
					gameSettings.saveSocializeUser(serverUser);
					queue.next(vars);
					LogUtil.logDebug(
							"RegisterHandler.updateUser() not need Update, - localGameUser="
									+ gameUser);

				}
				// 更新VIP数据
				VipManager vipManager = VipManager.getInstance();
				// VIP is written on both paths of this branch, after the queue call or the update
				// request; a null vip from the server is stored as 0.
				int vip=serverUser.getVip()==null?0:serverUser.getVip();
				vipManager.settings.putInt(vip, "vip", true);
			}
		} else {
			// No channel user: fail immediately with the login-failed message and request logout.
			vars.put("result", false);
			vars.put("msg", "vstring/msg_login_failed");
			((LoginHandler)LorroLix.loginService).requestLogout();
			queue.fail(vars);
		}
	}
}
