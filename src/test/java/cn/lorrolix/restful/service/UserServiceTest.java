package cn.lorrolix.restful.service;

import static cn.lorrolix.restful.service.StandInClient.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restful.RestfulParams;
import restful.RestfulServices;
import restful.ResultCallback.CallbackData;
import standin.BackendStandIn;

/** The user and ranking calls of the client against the stand-in server, seeded through saveUser. */
public class UserServiceTest {
	private static final UserService users = RestfulServices.userService;
	private static final List<SocializeUser> seeded = new ArrayList<>();
	private static BackendStandIn server;

	/** 40 players with distinct scores 1..40 (pkScore 10..400), one cracked leader and one with no score. */
	@BeforeClass
	public static void seed() throws Exception {
		server = StandInClient.start();
		for (int i = 1; i <= 42; i++) {
			int score = i <= 40 ? i * 7 % 41 : i == 41 ? 1000 : 0;
			SocializeUser user = new SocializeUser();
			user.setDisplayName("Player " + i);
			user.setStar((long) score);
			user.setDailyCups(i <= 40 ? i * 11 % 41 : score);
			user.setPkScore(10L * (i <= 40 ? i * 13 % 41 : score));
			user.setCrack(i == 41 ? 1 : 0);
			CallbackData saved = call(cb -> users.saveUser(user, cb));
			assertTrue(saved.message, saved.success);
			user.setId((Integer) saved.data);
			seeded.add(user);
		}
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static long value(SocializeUser user, String field) {
		switch (field) {
			case "tripleStar": return user.getStar();
			case "dailyCups": return user.getDailyCups();
			default: return user.getPkScore();
		}
	}

	private static List<Integer> ids(List<SocializeUser> list) {
		return list.stream().map(SocializeUser::getId).collect(Collectors.toList());
	}

	/** The seeded ids in the order of the field, highest first. */
	private static List<Integer> expectedOrder(String field, boolean withCrackedAndZero) {
		return ids(seeded.stream()
				.filter(u -> withCrackedAndZero || (u.getCrack() == 0 && value(u, field) > 0))
				.sorted(Comparator.comparingLong(u -> -value(u, field)))
				.collect(Collectors.toList()));
	}

	private static SocializeUser seededWithStar(long star) {
		return seeded.stream().filter(u -> u.getStar() == star).findFirst().get();
	}

	@Test
	public void topRankPagesFollowEachField() throws Exception {
		for (String field : new String[] {"tripleStar", "dailyCups", "pkScore"}) {
			CallbackData second = call(cb -> users.getUserTopRank(2, 10, true, field, cb));
			assertTrue(second.success);
			assertEquals(field, expectedOrder(field, true).subList(10, 20), ids((List<SocializeUser>) second.data));
		}
	}

	@Test
	public void topRankWithoutTheFlagLeavesOutCrackedAndZeroScores() throws Exception {
		CallbackData top = call(cb -> users.getUserTopRank(1, 50, false, "tripleStar", cb));
		assertEquals(expectedOrder("tripleStar", false), ids((List<SocializeUser>) top.data));
		assertEquals(40, ((List<?>) top.data).size());
	}

	@Test
	public void rankPositionCountsThoseAhead() throws Exception {
		SocializeUser player = seededWithStar(30);
		CallbackData byStars = call(cb -> users.getUserRankPosition(player.getId(), "tripleStar", cb));
		assertEquals(12, byStars.data);
		CallbackData byCups = call(cb -> users.getUserRankPosition(player.getId(), "dailyCups", cb));
		assertEquals(1 + seeded.stream().filter(u -> u.getDailyCups() > player.getDailyCups()).count(),
				((Integer) byCups.data).longValue());
	}

	@Test
	public void neighboursByStarsEndJustPastThePlayer() throws Exception {
		SocializeUser player = seededWithStar(30);
		CallbackData result = call(cb -> users.getTopNeighborUsers(player.getId(), 5, true, cb));
		UserRankingInfo info = (UserRankingInfo) result.data;
		assertEquals(12, info.getRank());
		assertEquals(8, info.getSkip());
		assertEquals(expectedOrder("tripleStar", true).subList(8, 13), ids(info.getUsers()));
		assertTrue(ids(info.getUsers()).contains(player.getId()));
	}

	@Test
	public void neighboursByPkScore() throws Exception {
		SocializeUser player = seeded.stream().filter(u -> u.getPkScore() == 390).findFirst().get();
		CallbackData result = call(cb -> users.getTopNeighborUsersByPKScore(player.getId(), 5, false, cb));
		UserRankingInfo info = (UserRankingInfo) result.data;
		assertEquals(3, info.getRank());
		assertEquals(0, info.getSkip());
		assertEquals(expectedOrder("pkScore", false).subList(0, 5), ids(info.getUsers()));
	}

	@Test
	public void pkMatchingGetsThirtyTwoRandomUsers() throws Exception {
		CallbackData result = call(cb -> users.findRandomUsers(32, 4999, cb));
		List<Integer> found = ids((List<SocializeUser>) result.data);
		assertEquals(32, found.size());
		assertEquals(32, new HashSet<>(found).size());
	}

	@Test
	public void savedUserIsFoundById() throws Exception {
		SocializeUser player = seeded.get(4);
		CallbackData result = call(cb -> users.findUser("id", String.valueOf(player.getId()), cb));
		SocializeUser found = (SocializeUser) result.data;
		assertEquals("Player 5", found.getDisplayName());
		assertEquals(player.getStar(), found.getStar());
		assertNotNull(found.getCreatedAt());
	}

	@Test
	public void updateChangesOnlyTheGivenField() throws Exception {
		SocializeUser player = seeded.get(6);
		SocializeUser change = new SocializeUser();
		change.setId(player.getId());
		change.setHeadPicFileName("head_3");
		assertTrue(call(cb -> users.updateUser(change, cb)).success);

		SocializeUser stored = (SocializeUser) call(cb -> users.getUser(player.getId(), cb)).data;
		assertEquals("head_3", stored.getHeadPicFileName());
		assertEquals(player.getStar(), stored.getStar());
		assertNotNull(stored.getUpdatedAt());
	}

	@Test
	public void callToAServerThatIsNotThereFails() throws Exception {
		RestfulParams reachable = RestfulServices.restfulParams;
		RestfulServices.restfulParams = StandInClient.params(StandInClient.freePort());
		try {
			CallbackData result = call(cb -> users.findUser("id", "1", cb));
			assertFalse(result.success);
			assertTrue(result.message, result.message.startsWith("failed"));
		} finally {
			RestfulServices.restfulParams = reachable;
		}
	}
}
