/*
 * Builds a clipped ranking table from one page of ranking data, with one row per user, numbered
 * from the page's skip offset. The row whose id matches the locally stored user becomes the
 * player's own row; if the page has no such row, one is added after the last. Rows are stacked
 * bottom-up in reverse list order inside a content group, so list index 0 is drawn on top. The
 * content is shifted so the player's row sits near the middle. updateScrollSpeed picks an
 * animation speed and calls moveMyRowUp, which swaps the player's row with the one above.
 */
package app.reward;

import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.ClippingGroup;

import app.asset.AssetCache;
import app.context.GameSettings;
import app.media.GroupCopier;
import app.media.LogUtil;
import app.rank.model.GameUser;

import java.util.ArrayList;

/**
 * 排行榜列表
 */
public class RankingList extends ClippingGroup {

	/**
	 * Scrolling moves this group, not the rows; the clipping parent hides whatever falls outside
	 * its bounds.
	 */
	public final Group content = new Group();

	/**
	 * Holds the rows in rank order, best first, and moveMyRowUp reorders them as the player
	 * climbs.
	 */
	public final ArrayList rows;

	/**
	 * Stays null when the ranking info is null or has no users.
	 */
	public MyRankingRow myRow;

	/**
	 * Seconds per row swap; updateScrollSpeed overwrites it before each climb.
	 */
	public float rowMoveDuration = 0.2f;

	public final GameUser gameUser = GameSettings.getInstance().settings;

	public RankingList(UserRankingInfo rankingInfo, float width, float height) {
		setSize(width, height);
		// 初始化列表
		this.rows = new ArrayList();
		// With no users, rows stays empty, content gets size 0 and scrollToMyRow does nothing.
		if (rankingInfo != null
				&& rankingInfo.getUsers() != null
				&& rankingInfo.getUsers().size() > 0) {
			// Position within the page, from 1; a user's rank is skip + i, so with skip 20 the
			// third user gets rank 23.
			int i = 1;
			final int skip = rankingInfo.getSkip();
			for (SocializeUser user : rankingInfo.getUsers()) {
				RankingRow row = null;
				// If several users match, myRow ends as the last match.
				if (gameUser.userId.value == user.getId()) {
					row = myRow = new MyRankingRow(skip + i, user);

				} else {
					row = new RankingRow(skip + i, user);
				}
				rows.add(row);

				i++;
			}
			// The local user is ranked one past the page, so skip 20 with 10 users gives rank 31.
			if (myRow == null) { // 自己排在列表中之外
				SocializeUser myUser = gameUser.toSocializeUser();
				RankingRow row = new MyRankingRow(skip + i, myUser);
				rows.add(myRow = (MyRankingRow) row);
				
			}
		}

		// 逆序
		Actor[] rowArray = new Actor[rows.size()];
		// Reversing the list lets the last-ranked row be laid out first, at y = 0.
		int p = rows.size() - 1;
		for (int j = 0; p >= 0 && j < rows.size(); j++, p--) {
			rowArray[j] = (Actor) rows.get(p);
		}
		float tempHeight = 0;
		float tempWidth = 0;
		for (int j = 0; j < rowArray.length; j++) {
			Actor row = rowArray[j];
			// 加入列表中
			content.addActor(row);
			// 最后一个为第一行
			if (j == 0) {
				row.setPosition(0, 0);
			} else {
				// Each row sits on the previous row's top edge, so rows 80 high land at y = 0, 80
				// and 160.
				row.setPosition(0, tempHeight + 0);
			}
			tempHeight = row.getY() + row.getHeight();
			tempWidth = Math.max(tempWidth, row.getWidth());
		}
		// Width is the widest row and height is the top edge of the last row placed.
		content.setSize(tempWidth, tempHeight);
		addActor(content);
		scrollToMyRow();
	}

	public final Vector2 getMyRowStagePosition() {
		if (myRow != null) {
			return myRow.background.localToStageCoordinates(new Vector2(
					myRow.background.getWidth() / 2,
					myRow.background.getHeight() / 2));
		}
		return null;
	}

	public String getStarIconPath() {
		return "leaderboard/iconStar";
	}

	public long getStar(SocializeUser socializeUser) {
		return socializeUser.getStar();
	}

	/**
	 * 滚动到我的排名所在行
	 */
	public final void scrollToMyRow() {
		// The target is the list's vertical centre, one row height higher for the first row and
		// one lower for the last; with a single row, the last-row case applies.
		if (myRow != null) {
			int index = rows.indexOf(myRow);
			Vector2 myRowPosition = myRow.localToStageCoordinates(new Vector2(0,
					myRow.getHeight() / 2));
			Vector2 targetPosition = localToStageCoordinates(new Vector2(0,
					getHeight() / 2));
			if (index == 0) { // 第一行
				targetPosition = localToStageCoordinates(new Vector2(0,
						getHeight() / 2 + myRow.getHeight()));
			}
			if (index == rows.size() - 1) { // 最后一行
				targetPosition = localToStageCoordinates(new Vector2(0,
						getHeight() / 2 - myRow.getHeight()));
			}
			// For example, if the row centre is at stage y 500 and the target is at 300, the
			// content moves down 200.
			float deltaY = myRowPosition.y - targetPosition.y;
			content.moveBy(0, -deltaY);
			// 将我的排名行置于最上层
			myRow.toFront();
		}
	}

	/**
	 * Makes one climb step; at index 0 or without a player row, it only re-centres.
	 */
	public final void moveMyRowUp() {
		final int index = rows.indexOf(myRow);
		if (index > 0) {
			RankingRow preRow = (RankingRow)rows.get(index - 1);
			// 只有分数高时才可以进行排名提升
			if (myRow.star >= preRow.star) {
				// Both rows slide to each other's place at the same time, and halfway through each
				// gets a runnable carrying the other row's rank as read now.
				myRow.addAction(Actions.parallel(
						Actions.moveTo(preRow.getX(), preRow.getY(), rowMoveDuration),
						Actions.sequence(Actions.delay(rowMoveDuration / 2),
								Actions.run(new SelectRewardRunnable(myRow,
										preRow.rank)))));
				preRow.addAction(Actions.parallel(
						Actions.moveTo(myRow.getX(), myRow.getY(),
								rowMoveDuration),
						Actions.sequence(Actions.delay(rowMoveDuration / 2),
								Actions.run(new ConfirmRewardRunnable(preRow,
										myRow.rank)))));

				// The list is swapped after the animations are queued: the player's row is
				// removed, then re-inserted at the index of the row above, which shifts down by
				// one.
				final int myRowLastIndex = rows.indexOf(myRow);
				rows.remove(myRow);
				rows.add(rows.indexOf(preRow), myRow);
				
				// 如果原来是最后一行，则不移动
				float lastContentY = myRowLastIndex == rows.size() - 1 ? 0 : -myRow.getHeight();
				// The RefreshRunnable for this list runs only after the content shift ends.
				content.addAction(Actions.sequence(Actions.moveBy(0,
						lastContentY, rowMoveDuration), Actions
						.run(new RefreshRunnable(this))));

			} else {
				// 未达到所需分数回到原位置
				scrollToMyRow();
			}

		} else {
			scrollToMyRow();
		}
	}

	/**
	 * Counts the rows above the player with no more stars than the player. The loop stops before
	 * index 0, so the top row is never counted.
	 */
	public final void updateScrollSpeed() {
		if (myRow != null) {
			int count = 0;
			int index = rows.indexOf(myRow);
			for (int i = index - 1; i > 0; i--) {
				RankingRow preRow = (RankingRow)rows.get(i);
				if (myRow.star >= preRow.star) {
					count++;
				};
			}
			LogUtil.logDebug("上升的名次为count=" + count);
			// The more rows to pass, the faster each step; for example, a count of 25 gives 0.1
			// seconds.
			if(count > 40) {
				rowMoveDuration  = 0.05f;
			} else if(count > 30) {
				rowMoveDuration  = 0.07f;
			} else if(count > 20) {
				rowMoveDuration  = 0.1f;
			} else if(count > 10) {
				rowMoveDuration  = 0.15f;
			}else {
				rowMoveDuration  = 0.2f;
			}
			moveMyRowUp();
		}
	}

	/**
	 * 排行榜一行
	 */
	public class RankingRow extends Group {

		/**
		 * One ranking line, built from a layout template and filled with the user's rank, name,
		 * head image and stars.
		 */
		public final SocializeUser user;

		/**
		 * Taken from getStar during construction and compared in moveMyRowUp and
		 * updateScrollSpeed.
		 */
		public long star;

		public int rank;

		public Label nameLabel;

		public Image headImage;
		
		public Label rankLabel;
		
		public Label starLabel;
		
		public Image background;

		public RankingRow(int rank, SocializeUser user) {
			super();
			this.rank = rank;
			this.user = user;
			// The steps must run in order: bindUI supplies the named actors, initUI finds them,
			// and the rest use them. Any exception is printed, and the row keeps whatever was set
			// before it.
			try {
				// 绑定ＵＩ
				bindUI();
				// 初始化UI配置
				initUI();

				// 加载头像
				loadHeadImage();

				// 设置名字
				setupName();

				// 显示分数
				star = getStar(user);
				starLabel.setText(String.valueOf(star));

				// 设置排名
				setRank(rank);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void bindUI() {
			// Binds the row to the "rankingLine" layout, which initUI then searches by actor name.
			GroupCopier.copyGroup(RankingRow.this, "rankingLine");
		}
		
		/**
		 * 加载头像
		 */
		public final void loadHeadImage() {
			String tPath = "common/" + user.getHeadPicFileName();
			// Without a cached region, the head image keeps what the layout gave it.
			if (AssetCache.getInstance().textureCache.hasRegion(tPath)) {
				headImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(tPath));
			} 
		}

		/**
		 * 设置名字
		 */
		public void setupName() {
			nameLabel.setEllipsis(true);
			// A null display name shows as empty text.
			nameLabel.setText(user.getDisplayName() != null ? user
					.getDisplayName() : "");
		}

		/**
		 * 设置排名
		 * 
		 * @param rank
		 *            排名
		 */
		public final void setRank(int rank) {
			this.rank = rank;
			rankLabel.setText(String.valueOf(rank));
			String rankText = rank + "";
			int rankLng = rankText.length();
			// The font shrinks with the digit count: one digit leaves the scale as it is, and rank
			// 1234 has four digits, so it gets 0.8.
			if (rankLng == 2) {
				rankLabel.setFontScale(0.95f);
			} else if (rankLng == 3) {
				rankLabel.setFontScale(0.9f);
			} else if (rankLng == 4) {
				rankLabel.setFontScale(0.8f);
			} else if (rankLng == 5) {
				rankLabel.setFontScale(0.7f);
			} else if (rankLng > 5) {
				rankLabel.setFontScale(0.6f);
			};
		}

		/**
		 * 初始化 UI配置
		 */
		public final void initUI() {
			// Each lookup depends on bindUI having supplied actors with these names.
			headImage = findActor("headImg");
			nameLabel = findActor("nameLabel");
			rankLabel = findActor("rankLabel");
			starLabel = findActor("starLabel");
			background = findActor("img");
			// The "img" actor shows the icon from getStarIconPath, which subclasses may change.
			background.setDrawable(AssetCache.getInstance().textureCache.getDrawable(getStarIconPath()));
		}
		
	}

	/**
	 * The player's own row uses the "rankingLineMe" layout.
	 */
	public final class MyRankingRow extends RankingRow {
		
		public MyRankingRow(int rank, SocializeUser user) {
			super(rank, user);
		}

		@Override
		public final void bindUI() {
			GroupCopier.copyGroup(this, "rankingLineMe");
		}

		@Override
		public final void setupName() {
			// When not logged in, the name is hidden and the login group, when clicked, opens the
			// menu in login mode. When logged in nothing is changed, so the name label keeps its
			// layout text.
			if (!GameSettings.getInstance().settings.isLoggedIn()) { // 未登录
				loginGroup = findActor("loginGroup");
				loginGroup.setVisible(true);
				nameLabel.setVisible(false);
				
				loginGroup.addListener(new LoginClickListener());
			}
		}

		/**
		 * Stays null when the user is logged in.
		 */
		public Group loginGroup;

	}

}
